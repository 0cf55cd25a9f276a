/*
 * Sets up the colour splash editor around the static splashView: the picture from
 * Hill_SecondEditing_Screen.currentBitmap goes into the view, and touches go to an
 * EditTouchListener. The tool buttons switch the static toolSelected flag and the brush shader's
 * source bitmap. The size bar turns its progress into a brush width in bitmap pixels using the
 * view's static scale fields, and shows a brush-shape preview only while it is dragged. Reset asks
 * for confirmation through a dialog whose listener gets mode 2 and this activity; done passes the
 * view's resultBitmap on in currentBitmap before finishing.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ActivityHolder;
import app.editor.ConfirmDialogListener;
import app.editor.EditTouchListener;

/**
 * Colour splash: Hill_SecondEditing_Screen.currentBitmap is shown grey; the colour tool brushes
 * the original colours back, the erase tool brushes grey back. Original (the opening state) picks
 * no tool, so touches paint nothing. Done hands the result back in currentBitmap.
 */
public class Hill_ClrSplash_Screen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Static so other classes can reach the views; both are reassigned on every onCreate.
     */
    public static Hill_CustomClrSplashView splashView;
    public static Hill_PaintBrushView brushShapeView;
    /** True while the colour or erase tool is chosen; EditTouchListener paints only then. */
    public static boolean toolSelected = false;

    public SeekBar sizeSeekBar;
    public ImageView originalButton, eraseButton, colorButton, btnBack, btnReset, btnDone;
    public TextView toolName, sizeText;

    /**
     * Added to the back dispatcher in onCreate, so btnBack's dispatcher call goes to it.
     */
    public final ActivityHolder backPressCallback = new ActivityHolder(Hill_ClrSplash_Screen.this, true, 3);

    /**
     * Clears only the flag; the shader keeps whichever source was last chosen, but no stroke uses
     * it while the flag is false.
     */
    public static void resetTools() {
        toolSelected = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hill_clrsplash_screen);
        getOnBackPressedDispatcher().addCallback(this.backPressCallback);
        // The static flag survives an earlier visit, so each opening starts with no tool.
        toolSelected = false;
        // Density 2.0 gives 200, a largest on-screen brush of 200 pixels; it must be set before
        // setProgress below runs onProgressChanged.
        Hill_CustomClrSplashView.scaleFactor = 100.0f * getResources().getDisplayMetrics().density;

        splashView = (Hill_CustomClrSplashView) findViewById(R.id.splashview);
        brushShapeView = (Hill_PaintBrushView) findViewById(R.id.brushshapeview);
        sizeSeekBar = (SeekBar) findViewById(R.id.sb_brushsize);
        originalButton = (ImageView) findViewById(R.id.btnoriginal);
        colorButton = (ImageView) findViewById(R.id.btncolor);
        eraseButton = (ImageView) findViewById(R.id.btnerase);
        btnBack = (ImageView) findViewById(R.id.btnsplashback);
        btnReset = (ImageView) findViewById(R.id.btnsplashreset);
        btnDone = (ImageView) findViewById(R.id.btnsplashdone);
        toolName = (TextView) findViewById(R.id.txttoolname);
        sizeText = (TextView) findViewById(R.id.txtbrushsize);

        // Builds the grey copy and shows it; if the view has no size yet the fit is skipped here
        // and done later in onSizeChanged.
        splashView.setBitmap(Hill_SecondEditing_Screen.currentBitmap);
        // Mode 2 of EditTouchListener is the painting mode.
        splashView.setOnTouchListener(new EditTouchListener(splashView, this, 2));

        sizeSeekBar.setMax(100);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        // Called after the listener is set and 70 differs from the initial 0, so onProgressChanged
        // runs now and sets brushSize, the preview radius and the "70%" label.
        sizeSeekBar.setProgress(70);

        originalButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnoriginal:
                resetTools();
                showTool(originalButton, "Brush");
                break;
            case R.id.btncolor:
                toolSelected = true;
                // The brush now paints the picture's own colours.
                splashView.useSource(splashView.colorBitmap);
                showTool(colorButton, "Color");
                break;
            case R.id.btnerase:
                toolSelected = true;
                // The brush now paints pixels of the grey copy.
                splashView.useSource(splashView.greyBitmap);
                showTool(eraseButton, "Erase");
                break;
            case R.id.btnsplashreset: {
                ConfirmDialogListener listener = new ConfirmDialogListener(2, this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DimAlertDialog);
                builder.setMessage("Do you want to reset?");
                builder.setPositiveButton("Yes", listener);
                builder.setNegativeButton("No", listener);
                builder.show();
                break;
            }
            case R.id.btnsplashback:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.btnsplashdone:
                // Passes the view's own bitmap, not a copy; if nothing was painted this is the
                // all-grey picture.
                Hill_SecondEditing_Screen.currentBitmap = splashView.resultBitmap;
                toolSelected = false;
                // -1 is Activity.RESULT_OK.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    /** Marks one of the three tool buttons pressed and names the tool. */
    public final void showTool(ImageView pressed, String name) {
        originalButton.setImageResource(pressed == originalButton ? R.drawable.original_press : R.drawable.sp_original_normal);
        colorButton.setImageResource(pressed == colorButton ? R.drawable.sp_color_press : R.drawable.color_normal);
        eraseButton.setImageResource(pressed == eraseButton ? R.drawable.sp_erase_press : R.drawable.erase_normal);
        originalButton.setBackgroundColor(pressed == originalButton ? getResources().getColor(R.color.whole_presscolor) : 0);
        colorButton.setBackgroundColor(pressed == colorButton ? getResources().getColor(R.color.whole_presscolor) : 0);
        eraseButton.setBackgroundColor(pressed == eraseButton ? getResources().getColor(R.color.whole_presscolor) : 0);
        toolName.setText(name);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 70 of max 100 gives 0.7.
        float ratio = progress / (float) seekBar.getMax();
        // The size bar sets the brush's width on screen; in bitmap pixels that is divided by the
        // current display scale.
        splashView.brushSize = Math.max(1.0f, ratio * Hill_CustomClrSplashView.scaleFactor) / Hill_CustomClrSplashView.brushScale;
        brushShapeView.setShapeRadiusRatio(ratio);
        brushShapeView.invalidate();
        // Multiplies before the integer division; with max 100 the percentage equals the progress.
        sizeText.setText(progress * 100 / seekBar.getMax() + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The brush preview shows only while the thumb is held.
        brushShapeView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        brushShapeView.setVisibility(View.INVISIBLE);
    }
}
