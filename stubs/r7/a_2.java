// Stand-in for zip4j's ZipFile under its shrunk name: hands on to net.lingala.zip4j.ZipFile.
package r7;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class a_2 {
    private final ZipFile zipFile;

    public a_2(File file) {
        zipFile = new ZipFile(file);
    }

    /** Whether the archive is encrypted. */
    public boolean b() throws v7.a_2 {
        try {
            return zipFile.isEncrypted();
        } catch (ZipException e) {
            throw new v7.a_2(e);
        }
    }

    /** Sets the (empty) password for an encrypted archive. */
    public void d() {
        zipFile.setPassword(new char[0]);
    }

    /** Extracts every entry under destDir. */
    public void a(String destDir) throws v7.a_2 {
        try {
            zipFile.extractAll(destDir);
        } catch (ZipException e) {
            throw new v7.a_2(e);
        }
    }
}
