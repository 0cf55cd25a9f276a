package com.jallelin.hillphotobackgroundeditor.Text_sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.EditText;

import app.text.TextStyle;

/**
 * Text that fills its box: resizeText picks the largest size, up to the one set with setTextSize,
 * at which the wrapped text fits the view's inner width and height.
 */
public class ResizeTextView extends EditText {
    public static final float MIN_TEXT_SIZE = 8f;

    /** Style values kept with the text; TextArtView.setColorText resets them. */
    public int outlineWidth;
    public int shadowRadius;
    public int shadowColor;
    public float textScale = 1f;
    public TextStyle textStyle;

    /** Largest size in px, from the last setTextSize. */
    public float maxTextSize;
    public boolean enableSizeCache = true;
    /** Fitted size by text length, for the current box and typeface. */
    public final SparseIntArray sizeCache = new SparseIntArray();

    public ResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public void setEnableSizeCache(boolean enable) {
        enableSizeCache = enable;
        sizeCache.clear();
        resizeText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        if (sizeCache != null) {
            sizeCache.clear();
        }
        super.setTextSize(unit, size);
        resizeText();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
        // Null while the EditText constructor runs.
        if (sizeCache != null) {
            sizeCache.clear();
            resizeText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            sizeCache.clear();
            resizeText();
        }
    }

    /**
     * Fits the text size to the box by a binary search over whole px sizes. Does nothing before
     * the view has a size or while it has no text.
     */
    public void resizeText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        if (sizeCache == null || width <= 0 || height <= 0 || text == null || text.length() == 0) {
            return;
        }
        int size = enableSizeCache ? sizeCache.get(text.length(), -1) : -1;
        if (size < 0) {
            TextPaint paint = new TextPaint(getPaint());
            int low = (int) MIN_TEXT_SIZE;
            int high = Math.max(low, (int) maxTextSize);
            while (low < high) {
                int mid = (low + high + 1) / 2;
                if (fits(text, paint, mid, width, height)) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            size = low;
            if (enableSizeCache) {
                sizeCache.put(text.length(), size);
            }
        }
        if (getTextSize() != size) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getHeight() > height) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return true;
    }
}
