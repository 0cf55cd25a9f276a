package helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.WindowManager;

/**
 * Window setup for the editing screen and the bitmap it edits.
 */
public final class ScreenHelper {
    /** Longest side of the picture the editing screen works on. */
    public static final int MAX_SIDE = 1024;

    public final Activity activity;

    /**
     * Keeps the screen on while the user edits.
     */
    public ScreenHelper(Activity activity) {
        this.activity = activity;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * A mutable ARGB_8888 copy of src (transparency kept), scaled down so its longest side is at
     * most MAX_SIDE. Null gives null.
     */
    public static Bitmap loadBitmap(Bitmap src) {
        if (src == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(src.getWidth(), src.getHeight()));
        int width = Math.max(1, Math.round(src.getWidth() * scale));
        int height = Math.max(1, Math.round(src.getHeight() * scale));
        Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(copy).drawBitmap(src, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return copy;
    }
}
