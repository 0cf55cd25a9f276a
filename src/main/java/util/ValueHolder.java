package util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Three values kept together, chosen by code. Code 10 is Hill_PaintBrushView's brush preview:
 * first the outline paint, second the fill paint, third the circle path.
 */
public final class ValueHolder {
    public Object first;
    public Object second;
    public Object third;

    public ValueHolder(int code) {
        switch (code) {
            case 10: {
                Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                stroke.setStyle(Paint.Style.STROKE);
                stroke.setStrokeWidth(3.0f);
                stroke.setColor(Color.WHITE);
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setStyle(Paint.Style.FILL);
                // Half-transparent white, so the picture behind stays visible.
                fill.setColor(0x99FFFFFF);
                this.first = stroke;
                this.second = fill;
                this.third = new Path();
                break;
            }
            default:
                break;
        }
    }
}
