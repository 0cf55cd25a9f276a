// Stand-in for zip4j's ZipException under its shrunk name.
package v7;

import net.lingala.zip4j.exception.ZipException;

public class a_2 extends ZipException {
    public a_2(ZipException cause) {
        super(cause.getMessage(), cause);
    }
}
