package helper;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Set up by the editing screen; gives it the bitmap it edits.
 */
public final class ScreenHelper {

    public ScreenHelper(Activity activity) {
    }

    /**
     * A mutable ARGB_8888 copy of src (transparency kept). Null gives null.
     */
    public static Bitmap loadBitmap(Bitmap src) {
        return src == null ? null : src.copy(Bitmap.Config.ARGB_8888, true);
    }
}
