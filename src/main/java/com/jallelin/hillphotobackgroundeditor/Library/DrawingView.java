package com.jallelin.hillphotobackgroundeditor.Library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jallelin.hillphotobackgroundeditor.Hill_Blur_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

import editor.ImageTouchListener;

import java.util.ArrayList;

/**
 * Blur canvas of Hill_Blur_Screen. It shows sourceBitmap with the blurred copy on top wherever
 * the mask is painted. Each finger stroke is a path drawn into the mask (opaque for blur, CLEAR
 * for unblur) and kept in paths / pathPaints, so undo and redo move strokes between the lists
 * and refresh() redraws the mask from what is left. While Hill_Blur_Screen.toolActive is set,
 * touches move and zoom the view instead of painting.
 */
public class DrawingView extends View {
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Paint> pathPaints = new ArrayList<>();
    public final ArrayList<Path> undonePaths = new ArrayList<>();
    public final ArrayList<Paint> undonePaints = new ArrayList<>();
    /** Draws into maskBitmap. */
    public Canvas canvas;
    public Bitmap sourceBitmap, blurredBitmap, maskBitmap;
    public int bitmapWidth, bitmapHeight;
    /** True: strokes take the blur away. */
    public boolean unblur = false;
    public float brushSize;

    public Path currentPath;
    public Paint currentPaint;
    /** Moves and zooms the view while the move tool is on. */
    public final ImageTouchListener mover = new ImageTouchListener();

    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint blurPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushSize = 30.0f * context.getResources().getDisplayMetrics().density;
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Takes the blurred copy and the mask (both view sized); strokes go into the mask. Called on
     * opening and on reset, both of which start with the blur tool.
     */
    public void setBitmaps(Bitmap blurred, Bitmap mask) {
        unblur = false;
        blurredBitmap = blurred;
        maskBitmap = mask;
        canvas = new Canvas(mask);
        refresh();
    }

    /** Redraws the mask from the kept strokes. */
    public void refresh() {
        if (canvas == null) {
            return;
        }
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), pathPaints.get(i));
        }
        invalidate();
    }

    /** The sharp source in dst, with the blurred copy over it through the mask. */
    public void drawBlend(Canvas target, Rect dst) {
        target.drawBitmap(sourceBitmap, null, dst, bitmapPaint);
        if (blurredBitmap == null) {
            return;
        }
        int layer = target.saveLayer(dst.left, dst.top, dst.right, dst.bottom, null);
        target.drawBitmap(maskBitmap, null, dst, bitmapPaint);
        target.drawBitmap(blurredBitmap, null, dst, blurPaint);
        target.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (sourceBitmap != null) {
            drawBlend(c, new Rect(0, 0, getWidth(), getHeight()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) {
            return false;
        }
        if (Hill_Blur_Screen.toolActive) {
            return mover.onTouch(this, event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                currentPaint.setStyle(Paint.Style.STROKE);
                currentPaint.setStrokeCap(Paint.Cap.ROUND);
                currentPaint.setStrokeJoin(Paint.Join.ROUND);
                // Touch points are in view pixels; the mask may be scaled by zooming.
                currentPaint.setStrokeWidth(brushSize / getScaleX());
                currentPaint.setColor(Color.BLACK);
                if (unblur) {
                    currentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A touch that does not move still paints a dot.
                currentPath.lineTo(x + 0.1f, y);
                canvas.drawPath(currentPath, currentPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    break;
                }
                currentPath.lineTo(x, y);
                canvas.drawPath(currentPath, currentPaint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath == null) {
                    break;
                }
                currentPath.lineTo(x, y);
                canvas.drawPath(currentPath, currentPaint);
                paths.add(currentPath);
                pathPaints.add(currentPaint);
                // A new stroke ends the redo history.
                undonePaths.clear();
                undonePaints.clear();
                currentPath = null;
                Hill_Blur_Screen.edited = true;
                updateButtons();
                break;
        }
        invalidate();
        return true;
    }

    /** Undo / redo are enabled (white) only when they have a stroke to move. */
    public final void updateButtons() {
        boolean canUndo = !paths.isEmpty();
        boolean canRedo = !undonePaths.isEmpty();
        Hill_Blur_Screen.undoButton.setEnabled(canUndo);
        Hill_Blur_Screen.redoButton.setEnabled(canRedo);
        Hill_Blur_Screen.undoButton.setColorFilter(getResources().getColor(canUndo ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
        Hill_Blur_Screen.redoButton.setColorFilter(getResources().getColor(canRedo ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
    }

    public void undo() {
        if (paths.isEmpty()) {
            return;
        }
        undonePaths.add(paths.remove(paths.size() - 1));
        undonePaints.add(pathPaints.remove(pathPaints.size() - 1));
        refresh();
        updateButtons();
    }

    public void redo() {
        if (undonePaths.isEmpty()) {
            return;
        }
        paths.add(undonePaths.remove(undonePaths.size() - 1));
        pathPaints.add(undonePaints.remove(undonePaints.size() - 1));
        refresh();
        updateButtons();
    }
}
