/*
 * Compares only the final name segment, ignoring case, so parent folders never affect the order:
 * /b/IMG_2.png sorts before /a/img_3.png.
 */
package app.editor;

import java.io.File;
import java.util.Comparator;

/**
 * Orders file paths by file name, ignoring case.
 */
public final class PathComparator implements Comparator<String> {
    public final int type;

    public PathComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(String first, String second) {
        return new File(first).getName().compareToIgnoreCase(new File(second).getName());
    }
}
