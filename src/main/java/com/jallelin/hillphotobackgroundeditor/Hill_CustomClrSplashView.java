package com.jallelin.hillphotobackgroundeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Colour splash canvas. It shows resultBitmap, which starts as a grey copy of the picture;
 * EditTouchListener's painting mode draws strokes on canvas (into resultBitmap) with paint, whose
 * shader is the colour picture (colour tool) or the grey copy (erase tool).
 */
public class Hill_CustomClrSplashView extends ImageView {
    /** On-screen pixels per bitmap pixel: the scale entry of transformMatrix. */
    public static float brushScale = 1.0f;
    /** Largest brush diameter on screen, in pixels (size bar at its maximum). */
    public static float scaleFactor = 100.0f;

    public boolean toastShown = false;
    public boolean drawing = false;
    public int pointerCount, lastPointerCount;
    public PointF currentPoint = new PointF();
    public PointF lastPoint = new PointF();
    public PointF downPoint = new PointF();
    public float bitmapX, bitmapY;
    public final float[] matrixValues = new float[9];
    public Matrix transformMatrix = new Matrix();
    public Paint paint;
    /** Brush width in bitmap pixels. */
    public float brushSize = 40.0f;
    public float zoom = 1.0f;
    public Path cursorPath = new Path();
    public Path bitmapPath = new Path();
    public Path screenPath = new Path();
    public Canvas canvas;

    public Bitmap colorBitmap, greyBitmap, resultBitmap;
    public final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Hill_CustomClrSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // SRC replaces what is under the stroke, so erasing brings back the exact grey pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(2.0f);
        cursorPaint.setColor(Color.WHITE);
    }

    /** Takes the picture: keeps it as the colour source, makes the grey copy and shows it. */
    public void setBitmap(Bitmap bitmap) {
        colorBitmap = bitmap;
        greyBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        Paint greyPaint = new Paint();
        greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(greyBitmap).drawBitmap(bitmap, 0.0f, 0.0f, greyPaint);
        resultBitmap = greyBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(resultBitmap);
        useSource(colorBitmap);
        setImageBitmap(resultBitmap);
        resetMatrix();
    }

    /** The brush paints pixels of this source (colour picture or grey copy). */
    public void useSource(Bitmap source) {
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /** Back to all grey. */
    public void resetImage() {
        if (canvas == null) {
            return;
        }
        Paint copy = new Paint();
        copy.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawBitmap(greyBitmap, 0.0f, 0.0f, copy);
        invalidate();
    }

    /** Fits the picture in the view, centred. */
    public void resetMatrix() {
        if (resultBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        transformMatrix.setRectToRect(new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(transformMatrix);
    }

    /** Scales about the view centre so the picture is zoom times its fitted size. */
    public void applyZoom() {
        if (resultBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float fit = Math.min(getWidth() / (float) resultBitmap.getWidth(), getHeight() / (float) resultBitmap.getHeight());
        float s = fit * zoom / matrixValues[0];
        transformMatrix.postScale(s, s, getWidth() / 2.0f, getHeight() / 2.0f);
        setImageMatrix(transformMatrix);
    }

    /**
     * Every change of transformMatrix ends here: matrixValues and brushScale follow it, and the
     * brush keeps its size on screen.
     */
    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (matrixValues == null) {
            return;
        }
        matrix.getValues(matrixValues);
        float old = brushScale;
        brushScale = matrixValues[0];
        brushSize = brushSize * old / brushScale;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // The stroke in progress is previewed in screen space; it goes into the bitmap on lift.
        if (drawing) {
            c.drawPath(screenPath, paint);
        }
        c.drawPath(cursorPath, cursorPaint);
    }
}
