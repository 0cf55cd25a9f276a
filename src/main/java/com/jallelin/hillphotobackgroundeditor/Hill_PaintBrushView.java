/*
 * Draws a circle centred in the view, whose radius comes from shapeRadiusRatio scaled by
 * Hill_CustomClrSplashView.scaleFactor, and makes the view larger when the circle outgrows it. The
 * path and paints live in the ValueHolder paintSet: third holds the Path, second the Paint that is
 * always drawn, and first an extra Paint that is also drawn when filled is false.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import util.ValueHolder;

public class Hill_PaintBrushView extends View {
    public boolean filled = true;
    public float shapeRadiusRatio;
    public ValueHolder paintSet = new ValueHolder(10);

    public Hill_PaintBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // Width and height are zero before the first layout, and nothing is drawn until then.
        if (width != 0 && height != 0) {
            float centerX = (float) width / 2.0F;
            float centerY = (float) height / 2.0F;
            // For example, a ratio of 100 with scaleFactor 2 gives a radius of 100.
            float radius = (width > height)
                    ? this.shapeRadiusRatio * Hill_CustomClrSplashView.scaleFactor / 2.0F
                    : this.shapeRadiusRatio * Hill_CustomClrSplashView.scaleFactor / 2.0F;
            // Enlarge the view so the whole brush circle stays visible
            if ((int) radius * 2 > 150) {
                // With radius 100 the diameter is 200, which is over 150, so width and height
                // become 240: the diameter plus 20 px on each side. The cast requires the parent
                // to be a RelativeLayout.
                RelativeLayout.LayoutParams params;
                params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.width = params.height = (int) (2.0F * radius) + 40;
                params.alignWithParent = true;
                this.setLayoutParams(params);
            }

            ValueHolder holder = this.paintSet;
            Path.Direction direction = Path.Direction.CCW;
            Path path = (Path) holder.third;
            // The path is reset so each draw holds only the current circle instead of adding to
            // earlier ones.
            path.reset();
            path.addCircle(centerX, centerY, radius, direction);
            canvas.drawPath((Path) this.paintSet.third, (Paint) this.paintSet.second);
            if (!this.filled) {
                canvas.drawPath((Path) this.paintSet.third, (Paint) this.paintSet.first);
            }
        }
    }


    /**
     * Only stores the value, which takes effect on the next onDraw.
     */
    public void setShapeRadiusRatio(float ratio) {
        this.shapeRadiusRatio = ratio;

    }

    public void setShapeOpacity(float opacity) {
    }

}
