/*
 * Splits the colors array into equal-width swatches across the view. A touch maps its x position
 * to a swatch index, and setSelection stores that index and redraws. The listener then gets the
 * colour and index.
 */
package com.jallelin.hillphotobackgroundeditor.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import editor.ColorPickerListener;

/**
 * A row of colour swatches. Touching one selects it (it is drawn full height with a frame) and
 * hands its colour and position to the listener.
 */
public class ColorSlider extends View {
    /**
     * Empty until setColors, so swatchWidth is 0 and touches are ignored.
     */
    public int[] colors = new int[0];
    /**
     * -1 draws no swatch as selected.
     */
    public int selection = -1;
    public ColorPickerListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.DKGRAY);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    public void setSelection(int position) {
        this.selection = position;
        invalidate();
    }

    public float swatchWidth() {
        // Example: a 600 px wide view with 12 colours gives 50 px per swatch.
        return colors.length == 0 ? 0f : (float) getWidth() / colors.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = swatchWidth();
        // Unselected swatches lose a fifth of the height at the top and the bottom.
        float inset = getHeight() / 5f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            if (i == selection) {
                canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
                canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), framePaint);
            } else {
                canvas.drawRect(i * w, inset, (i + 1) * w, getHeight() - inset, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = swatchWidth();
        if (w <= 0f) {
            // With no colours or no width the touch is not taken.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Clamped so a finger past either end picks the end swatch; example: x = 620 on the
            // 600 px view gives 12, clamped to 11.
            int position = Math.max(0, Math.min(colors.length - 1, (int) (event.getX() / w)));
            // A press always reports, even on the selected swatch; a drag reports only on reaching
            // a different swatch.
            if (action == MotionEvent.ACTION_DOWN || position != selection) {
                setSelection(position);
                if (listener != null) {
                    listener.onColorPicked(colors[position], position);
                }
            }
        }
        return true;
    }
}
