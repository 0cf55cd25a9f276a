package editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;

/**
 * Code 3: brightness, contrast and saturation from the adjust bars (max 200, 100 = unchanged)
 * applied to the unadjusted picture screen.bmp1 off the main thread; the result becomes bmp,
 * is shown in screen.main and the progress dialog is dismissed on the UI thread.
 */
public final class BackgroundTask implements Runnable {
    public final Hill_FirstEditing_Screen screen;
    public final int code;
    public final Dialog dialog;

    public BackgroundTask(Hill_FirstEditing_Screen screen, int code, Dialog dialog) {
        this.screen = screen;
        this.code = code;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (code != 3) {
            return;
        }
        Bitmap source = screen.bmp1;
        final Bitmap adjusted = source == null ? null : adjust(source, screen.SB_Bright.getProgress(),
                screen.SB_Cont.getProgress(), screen.SB_Sat.getProgress());
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adjusted != null) {
                    Hill_FirstEditing_Screen.bmp = adjusted;
                    screen.main.setImageBitmap(adjusted);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * A new bitmap: saturation, then contrast round mid grey, then brightness (+-127 at the ends).
     */
    public static Bitmap adjust(Bitmap source, int bright, int cont, int sat) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(sat / 100f);
        float c = cont / 100f;
        float t = (1f - c) * 128f + (bright - 100) * 1.27f;
        matrix.postConcat(new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0}));
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
