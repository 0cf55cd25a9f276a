package com.jallelin.hillphotobackgroundeditor;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jallelin.hillphotobackgroundeditor.Library.DrawingView;

import app.common.ActivityHolder;
import app.editor.ConfirmDialogListener;

/**
 * Blur: paint a blurred copy of Hill_SecondEditing_Screen.currentBitmap over the picture (blur
 * tool) or take it away again (unblur tool), with undo and redo. Done hands the sharp picture
 * with the blur painted through the mask back in currentBitmap.
 */
public class Hill_Blur_Screen extends AppCompatActivity implements View.OnClickListener {

    /** True while the move tool is on: touches move and zoom the picture instead of painting. */
    public static boolean toolActive = false;
    public static ImageView toolButton, undoButton, redoButton;
    /** True once a stroke was painted since opening or the last reset. */
    public static boolean edited = false;
    public static Bitmap originalBitmap;

    public DrawingView drawingView;
    public RelativeLayout blurLayout;
    public ImageView blurButton, unblurButton, btnBack, btnReset, btnDone;
    /** The picture's fitted size on screen, which is also the blurred copy's and mask's size. */
    public int viewWidth, viewHeight;
    public int blurRadius = 12;
    public Bitmap maskBitmap;

    public final ActivityHolder backPressCallback = new ActivityHolder(Hill_Blur_Screen.this, true, 1);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hill_blur_screen);
        getOnBackPressedDispatcher().addCallback(this.backPressCallback);
        toolActive = false;
        edited = false;
        originalBitmap = Hill_SecondEditing_Screen.currentBitmap;

        drawingView = (DrawingView) findViewById(R.id.drawingview);
        blurLayout = (RelativeLayout) findViewById(R.id.blurlay);
        toolButton = (ImageView) findViewById(R.id.btnblurmove);
        blurButton = (ImageView) findViewById(R.id.btnblur);
        unblurButton = (ImageView) findViewById(R.id.btnunblur);
        undoButton = (ImageView) findViewById(R.id.btnblurundo);
        redoButton = (ImageView) findViewById(R.id.btnblurredo);
        btnBack = (ImageView) findViewById(R.id.btnblurback);
        btnReset = (ImageView) findViewById(R.id.btnblurreset);
        btnDone = (ImageView) findViewById(R.id.btnblurdone);

        drawingView.sourceBitmap = originalBitmap;
        drawingView.bitmapWidth = originalBitmap.getWidth();
        drawingView.bitmapHeight = originalBitmap.getHeight();
        drawingView.updateButtons();
        toolButton.setColorFilter(getResources().getColor(R.color.c4), PorterDuff.Mode.SRC_IN);

        // The blurred copy and the mask are made at the picture's size on screen, known only
        // once the area is laid out.
        blurLayout.post(new Runnable() {
            @Override
            public void run() {
                float fit = Math.min(blurLayout.getWidth() / (float) drawingView.bitmapWidth, blurLayout.getHeight() / (float) drawingView.bitmapHeight);
                viewWidth = Math.max(1, Math.round(drawingView.bitmapWidth * fit));
                viewHeight = Math.max(1, Math.round(drawingView.bitmapHeight * fit));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) drawingView.getLayoutParams();
                params.width = viewWidth;
                params.height = viewHeight;
                drawingView.setLayoutParams(params);
                maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                drawingView.setBitmaps(blurBitmap(Bitmap.createScaledBitmap(originalBitmap, viewWidth, viewHeight, true), blurRadius), maskBitmap);
            }
        });

        toolButton.setOnClickListener(this);
        blurButton.setOnClickListener(this);
        unblurButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnblurmove:
                toolActive = !toolActive;
                toolButton.setColorFilter(getResources().getColor(toolActive ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.btnblur:
            case R.id.btnunblur: {
                boolean unblur = view.getId() == R.id.btnunblur;
                drawingView.unblur = unblur;
                // Choosing a brush ends the move tool.
                toolActive = false;
                toolButton.setColorFilter(getResources().getColor(R.color.c4), PorterDuff.Mode.SRC_IN);
                blurButton.setImageResource(unblur ? R.drawable.bl_blur_normal : R.drawable.blur_press_a);
                blurButton.setBackgroundColor(unblur ? 0 : getResources().getColor(R.color.whole_presscolor));
                unblurButton.setImageResource(unblur ? R.drawable.bl_unblur_press : R.drawable.unblur_normal);
                unblurButton.setBackgroundColor(unblur ? getResources().getColor(R.color.whole_presscolor) : 0);
                break;
            }
            case R.id.btnblurundo:
                drawingView.undo();
                break;
            case R.id.btnblurredo:
                drawingView.redo();
                break;
            case R.id.btnblurreset: {
                ConfirmDialogListener listener = new ConfirmDialogListener(0, this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DimAlertDialog);
                builder.setMessage("Do you want to reset?");
                builder.setPositiveButton("Yes", listener);
                builder.setNegativeButton("No", listener);
                builder.show();
                break;
            }
            case R.id.btnblurback:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.btnblurdone:
                if (edited && drawingView.canvas != null) {
                    // Full size: the view-sized blurred copy and mask are scaled up onto the
                    // sharp picture.
                    Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    drawingView.drawBlend(new Canvas(result), new Rect(0, 0, result.getWidth(), result.getHeight()));
                    Hill_SecondEditing_Screen.currentBitmap = result;
                }
                toolActive = false;
                // -1 is Activity.RESULT_OK.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    /**
     * A blurred copy: three box-blur passes across and down (close to a Gaussian), on the pixel
     * array, each channel on its own.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return out;
        }
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // Rows, then columns.
            boxBlur(pixels, temp, height, width, width, 1, radius);
            boxBlur(temp, pixels, width, height, 1, width, radius);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Averages each pixel of every line over radius pixels on both sides (edges repeat).
     * Line l starts at l * lineStep; its pixels are step apart.
     */
    public static void boxBlur(int[] in, int[] out, int lines, int length, int lineStep, int step, int radius) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + Math.max(0, Math.min(length - 1, i)) * step];
                a += p >>> 24;
                r += (p >> 16) & 255;
                g += (p >> 8) & 255;
                b += p & 255;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[base + Math.min(length - 1, i + radius + 1) * step];
                int remove = in[base + Math.max(0, i - radius) * step];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 255) - ((remove >> 16) & 255);
                g += ((add >> 8) & 255) - ((remove >> 8) & 255);
                b += (add & 255) - (remove & 255);
            }
        }
    }
}
