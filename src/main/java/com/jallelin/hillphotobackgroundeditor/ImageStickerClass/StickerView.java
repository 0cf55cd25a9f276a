/*
 * Keeps an ordered list of stickers, each holding its drawable and a Matrix that places it on the
 * view. addSticker appends to the list and makes the new sticker current. onDraw paints the whole
 * list in order, then the current one's frame. onTouchEvent picks the sticker to act on and
 * changes only that sticker's matrix. Between touch events it keeps the gesture's state in
 * current, mode, lastX/lastY, startDistance, midX/midY and startMatrix.
 */
package com.jallelin.hillphotobackgroundeditor.ImageStickerClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Layer of image stickers. One finger moves the touched sticker, two fingers scale it. The
 * current (last touched or added) sticker gets a border and corner icons while they are shown.
 * Touches that hit no sticker are left to the views below.
 */
public class StickerView extends View {
    /**
     * Read only by onDraw; the setters redraw, and addSticker and a touch that hits a sticker turn
     * both flags back on.
     */
    public boolean showBorder;
    public boolean showIcons;
    /**
     * List order is drawing order, so the last sticker is drawn on top and is hit-tested first.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Null when nothing is chosen; a touch down on empty space clears it and removes the frame.
     */
    public Sticker current;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 nothing, 1 move, 2 scale. */
    public int mode;
    /**
     * lastX/lastY hold the previous finger position for move deltas; startDistance and midX/midY
     * are taken when the second finger goes down.
     */
    public float lastX, lastY, startDistance, midX, midY;
    /**
     * Snapshot of the current sticker's matrix at the second finger; each move rebuilds from it,
     * so the scale does not compound from event to event.
     */
    public final Matrix startMatrix = new Matrix();

    /** A sticker: its drawable and where it is drawn. */
    public static final class Sticker {
        public final Drawable drawable;
        public final Matrix matrix = new Matrix();

        public Sticker(Drawable drawable) {
            this.drawable = drawable;
            // Each side is at least 1 px, so a drawable with no intrinsic size still has bounds
            // and addSticker never divides by zero.
            drawable.setBounds(0, 0, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
        }

        /** The drawable's corners on the view: x0, y0, x1, y1, x2, y2, x3, y3 (clockwise). */
        public float[] corners() {
            // Bounds start at 0,0, so width and height give the far corners before mapping.
            float w = drawable.getBounds().width(), h = drawable.getBounds().height();
            float[] points = {0, 0, w, 0, w, h, 0, h};
            matrix.mapPoints(points);
            return points;
        }

        /**
         * Maps the view point back through the inverse matrix into drawable pixels and tests it
         * against the bounds; a matrix that cannot be inverted, such as a zero scale, counts as a
         * miss.
         */
        public boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            if (!matrix.invert(inverse)) {
                return false;
            }
            float[] point = {x, y};
            inverse.mapPoints(point);
            return drawable.getBounds().contains((int) point[0], (int) point[1]);
        }
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * density);
        borderPaint.setColor(Color.WHITE);
        iconPaint.setColor(Color.WHITE);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    /**
     * Adds the sticker in the middle, a third of the view's smaller side across, as the current
     * one. A null drawable (file not decodable) is ignored.
     */
    public void addSticker(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        Sticker sticker = new Sticker(drawable);
        float w = sticker.drawable.getBounds().width(), h = sticker.drawable.getBounds().height();
        if (getWidth() > 0 && getHeight() > 0) {
            // Example: on a 900x1200 view a 200x100 drawable gets scale 900/3/200 = 1.5, so it is
            // 300x150 and is moved to (300, 525). Before layout the matrix stays identity and the
            // sticker sits at the top left at its own size.
            float scale = Math.min(getWidth(), getHeight()) / 3f / Math.max(w, h);
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        }
        stickers.add(sticker);
        current = sticker;
        showBorder = true;
        showIcons = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (current == null) {
            return;
        }
        float[] c = current.corners();
        if (showBorder) {
            // Joins each corner to the next; (i + 2) % 8 wraps the last corner back to the first,
            // which closes the frame.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
        }
        if (showIcons) {
            float radius = 6f * getResources().getDisplayMetrics().density;
            for (int i = 0; i < 8; i += 2) {
                canvas.drawCircle(c[i], c[i + 1], radius, iconPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                // Searching from the end picks the topmost sticker under the finger.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        current = stickers.get(i);
                        break;
                    }
                }
                if (current == null) {
                    mode = 0;
                    invalidate();
                    // Returning false lets the views below take the rest of this gesture.
                    return false;
                }
                showBorder = true;
                showIcons = true;
                lastX = event.getX();
                lastY = event.getY();
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null) {
                    startDistance = distance(event);
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    startMatrix.set(current.matrix);
                    // Scaling needs the fingers more than 10 px apart, which keeps later moves
                    // from dividing by a near-zero distance.
                    mode = startDistance > 10f ? 2 : 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (mode == 2 && event.getPointerCount() > 1) {
                    // Example: fingers 200 px apart at the start and 300 px now give 1.5, applied
                    // to the snapshot round the starting midpoint, which stays in place.
                    float scale = distance(event) / startDistance;
                    current.matrix.set(startMatrix);
                    current.matrix.postScale(scale, scale, midX, midY);
                }
                break;
            default:
                // Up, cancel or a finger lifted: the gesture ends.
                mode = 0;
                break;
        }
        invalidate();
        // Consuming the event keeps the rest of the gesture in this view.
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1; the event must have at least two pointers.
     */
    public static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
