/*
 * Keeps a mutable copy of the cut-out and a pair of matrices that map between bitmap and view
 * pixels; fit() recomputes both whenever the bitmap or the view size changes. Touch points pass
 * through the inverse matrix, so strokes are kept in bitmap pixels. Each touch segment is painted
 * into the bitmap at once, while the whole Path goes into a Stroke so apply() can draw it again
 * for redo or replay. The screen field must be set before the first stroke ends, because the undo
 * and redo lists live on it.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jallelin.hillphotobackgroundeditor.Hill_EraseImg_Screen;

/**
 * Shows the cut-out fitted in the view. A finger stroke erases it (mode 0) or paints
 * Hill_EraseImg_Screen.originalBitmap back (mode 1) under a round brush; each finished stroke is
 * added to the screen's undo list.
 */
public class EraseView extends View {
    /**
     * Shared by every EraseView: 0 erases and any other value restores. It is read only when a
     * stroke starts, so a change applies from the next touch down.
     */
    public static int eraseMode = 0;

    public Hill_EraseImg_Screen screen;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final Matrix inverse = new Matrix();
    public final float brushSize;
    public Stroke stroke;
    public final float[] last = new float[2];

    public EraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The brush is 24 dp in screen pixels; for example, density 2 gives 48 px, which each
        // stroke then converts to bitmap pixels.
        brushSize = 24 * getResources().getDisplayMetrics().density;
    }

    /** Back to a mutable copy of that bitmap, redrawn. */
    public final void resetBitmap(Bitmap source) {
        // Strokes draw into this copy, so the source bitmap is never changed. fit() does nothing
        // until the view has a size, and onSizeChanged fits the bitmap then.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        fit();
        invalidate();
    }

    /** Draws a whole stroke into the bitmap (used when redoing or replaying after an undo). */
    public final void apply(Stroke s) {
        new Canvas(bitmap).drawPath(s.path, brush(s));
        invalidate();
    }

    /**
     * A Paint is built on each call from the stroke's own mode and width, so a replay uses the
     * settings the stroke began with, not the current ones.
     */
    public final Paint brush(Stroke s) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(s.width);
        if (s.mode == 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            // Restore mode samples the original at the same bitmap coordinates the stroke covers.
            // SRC replaces the cleared pixels outright, alpha included.
            paint.setShader(new BitmapShader(Hill_EraseImg_Screen.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        return paint;
    }

    public final void fit() {
        // Before layout the view is 0x0; onSizeChanged calls fit again once the view has a size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the image. For example, a 1000x500 bitmap in a
        // 500x500 view scales by 0.5 and sits 125 px down.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no bitmap the touch is declined, so the down event is not consumed.
        if (bitmap == null) {
            return false;
        }
        // Touch point in bitmap pixels.
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mapRadius turns the screen brush into bitmap pixels; with the 0.5 scale above, a
                // 48 px brush becomes 96 bitmap px wide.
                stroke = new Stroke(eraseMode, inverse.mapRadius(brushSize));
                stroke.path.moveTo(p[0], p[1]);
                // The zero-length segment lets a tap with no movement still leave a round dot when
                // the path is replayed.
                stroke.path.lineTo(p[0], p[1]);
                last[0] = p[0];
                last[1] = p[1];
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or up with no stroke started by a down is ignored.
                if (stroke == null) {
                    return false;
                }
                stroke.path.lineTo(p[0], p[1]);
                break;
            default:
                return false;
        }
        // Only the new piece of the line is drawn now; the whole path is kept for redo.
        Path piece = new Path();
        piece.moveTo(last[0], last[1]);
        piece.lineTo(p[0], p[1]);
        // On a down, last equals p, so the piece drawn is a single dot.
        new Canvas(bitmap).drawPath(piece, brush(stroke));
        last[0] = p[0];
        last[1] = p[1];
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A finished stroke becomes undoable and clears any redo history.
            screen.undoList.add(stroke);
            screen.redoList.clear();
            screen.updateButtons();
            stroke = null;
        }
        invalidate();
        return true;
    }

    /** One finger stroke in bitmap pixels. */
    public static final class Stroke {
        public final Path path = new Path();
        public final int mode;
        public final float width;

        public Stroke(int mode, float width) {
            this.mode = mode;
            this.width = width;
        }
    }
}
