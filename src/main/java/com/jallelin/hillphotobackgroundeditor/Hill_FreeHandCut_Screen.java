package com.jallelin.hillphotobackgroundeditor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ActivityHolder;

/**
 * Free-hand cut: the user draws a closed line round the subject and the cut keeps what is inside
 * it. Opened from home it hands the cut-out to Hill_FirstEditing_Screen and stays below it;
 * opened for a result it hands the cut-out back to the caller.
 */
public class Hill_FreeHandCut_Screen extends AppCompatActivity implements View.OnClickListener {
    public static boolean cutActive = false;
    public static Hill_FreeHandCut_Screen currentInstance;

    public ViewGroup cutLayout;
    public CutView cutView;
    public ImageView backButton, cutButton;
    public final ActivityHolder callback = new ActivityHolder(this, true, 8);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hill_freehandcut_screen);
        getOnBackPressedDispatcher().addCallback(this.callback);
        cutActive = true;
        // The echo opens this screen on its second photo, every other caller on the picked one.
        Bitmap source = Hill_SecondEditing_Screen.reloadRequired ? Hill_SecondEditing_Screen.previousBitmap : Hill_Main_Screen.backgroundBitmap;
        cutLayout = (ViewGroup) findViewById(R.id.cutlayout);
        cutView = new CutView(this, source);
        cutLayout.addView(cutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backButton = (ImageView) findViewById(R.id.btncutback);
        cutButton = (ImageView) findViewById(R.id.btncutdone);
        backButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btncutback:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.btncutdone:
                Bitmap cutOut = cutView.cutOut();
                if (cutOut == null) {
                    Toast.makeText(this, "Draw a line round the subject first", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Hill_SecondEditing_Screen.reloadRequired) {
                    Hill_EchoImg_Screen.echoBitmap = cutOut;
                    Hill_EchoImg_Screen.echoApplied = true;
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else if (Hill_FirstEditing_Screen.isLaunchingSubScreen) {
                    Hill_EraseImg_Screen.erasedBitmap = cutOut;
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    // Home, preview or creations finish this screen later.
                    Hill_EraseImg_Screen.erasedBitmap = cutOut;
                    currentInstance = this;
                    startActivity(new Intent(this, Hill_FirstEditing_Screen.class));
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        cutActive = false;
        super.onDestroy();
    }

    /**
     * Shows the photo fitted in the view and records one finger line over it (view coordinates).
     */
    public static class CutView extends View {
        public final Bitmap bitmap;
        public final Matrix matrix = new Matrix();
        public final Path path = new Path();
        public int points;
        public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint outlinePaint;

        public CutView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setColor(Color.WHITE);
            // A dark edge keeps the line visible on light parts of the photo.
            outlinePaint = new Paint(linePaint);
            outlinePaint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
            outlinePaint.setColor(Color.BLACK);
        }

        @Override
        public final void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, matrix, null);
            canvas.drawPath(path, outlinePaint);
            canvas.drawPath(path, linePaint);
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new touch starts a new line.
                    path.reset();
                    path.moveTo(event.getX(), event.getY());
                    points = 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    points++;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        path.close();
                    }
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }

        /**
         * The part of the photo inside the closed line, cropped to the line's bounds in bitmap
         * pixels, transparent outside it; null when there is no line round an area of the photo.
         */
        public final Bitmap cutOut() {
            if (points < 3) {
                return null;
            }
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            Path line = new Path(path);
            line.close();
            line.transform(inverse);
            RectF bounds = new RectF();
            line.computeBounds(bounds, true);
            Rect crop = new Rect();
            bounds.roundOut(crop);
            if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || crop.isEmpty()) {
                return null;
            }
            Bitmap result = Bitmap.createBitmap(crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.translate(-crop.left, -crop.top);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawPath(line, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return result;
        }
    }
}
