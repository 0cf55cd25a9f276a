/*
 * Edits the static erasedBitmap, which the caller sets before opening this screen, in an
 * EraseView; the static EraseView.eraseMode selects erase (0) or restore (1). Strokes are held in
 * undoList and redoList. Undo rebuilds the image by resetting the view to the saved originalBitmap
 * and replaying every stroke still kept, while redo applies one stroke on top of the current
 * image. Done stores the view's bitmap in erasedBitmap and finishes with RESULT_OK.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.common.ActivityHolder;
import app.editor.EraseHolder;
import app.editor.EraseView;

/**
 * Erases or restores parts of the cut-out with a brush, with undo, redo and reset. Done hands the
 * edited bitmap back in erasedBitmap.
 */
public class Hill_EraseImg_Screen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Must be set before onCreate, which copies it at once.
     */
    public static Bitmap erasedBitmap;
    public static Bitmap originalBitmap;

    /**
     * Oldest first; undo replays it in this order.
     */
    public final ArrayList<EraseView.Stroke> undoList = new ArrayList<>();
    public final ArrayList<EraseView.Stroke> redoList = new ArrayList<>();
    public EraseView eraseView;
    public ImageView undoButton, redoButton, eraseButton, restoreButton, resetButton, backButton, doneButton;
    public final ActivityHolder callback = new ActivityHolder(this, true, 6);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hill_eraseimg_screen);
        getOnBackPressedDispatcher().addCallback(this.callback);
        // Restore paints from, and reset goes back to, the cut-out as it came in.
        originalBitmap = erasedBitmap.copy(Bitmap.Config.ARGB_8888, false);
        eraseView = (EraseView) findViewById(R.id.eraseview);
        // Gives the view a reference back to this screen.
        eraseView.screen = this;
        eraseView.resetBitmap(erasedBitmap);
        // eraseMode is static and may hold restore from an earlier visit; each opening starts in
        // erase mode.
        EraseView.eraseMode = 0;
        eraseButton = (ImageView) findViewById(R.id.btnerasemode);
        restoreButton = (ImageView) findViewById(R.id.btnrestoremode);
        undoButton = (ImageView) findViewById(R.id.btneraseundo);
        redoButton = (ImageView) findViewById(R.id.btneraseredo);
        resetButton = (ImageView) findViewById(R.id.btnerasereset);
        backButton = (ImageView) findViewById(R.id.btneraseback);
        doneButton = (ImageView) findViewById(R.id.btnerasedone);
        eraseButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Reset uses EraseHolder with mode 0 instead of this screen's onClick.
        resetButton.setOnClickListener(new EraseHolder(0, this));
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // Shows mode 0 and sets both history buttons from the lists, which start empty in a new
        // activity, so undo and redo start disabled.
        showMode();
        updateButtons();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnerasemode:
                EraseView.eraseMode = 0;
                showMode();
                break;
            case R.id.btnrestoremode:
                EraseView.eraseMode = 1;
                showMode();
                break;
            case R.id.btneraseundo:
                if (!undoList.isEmpty()) {
                    // The newest stroke moves to the redo list; every stroke still kept is then
                    // replayed, so undo costs more as the history grows.
                    redoList.add(undoList.remove(undoList.size() - 1));
                    // Back to the cut-out as it came in, then the strokes still kept.
                    eraseView.resetBitmap(originalBitmap);
                    for (EraseView.Stroke stroke : undoList) {
                        // Example: with strokes A, B, C, undo moves C to redo, resets the view,
                        // then applies A and then B.
                        eraseView.apply(stroke);
                    }
                    updateButtons();
                }
                break;
            case R.id.btneraseredo:
                if (!redoList.isEmpty()) {
                    EraseView.Stroke stroke = redoList.remove(redoList.size() - 1);
                    undoList.add(stroke);
                    // Only the redone stroke is applied, to the current image; it was the newest,
                    // so the result equals a full replay.
                    eraseView.apply(stroke);
                    updateButtons();
                }
                break;
            case R.id.btneraseback:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.btnerasedone:
                // Passes the view's own bitmap, not a copy.
                erasedBitmap = eraseView.bitmap;
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    public final void showMode() {
        eraseButton.setImageResource(EraseView.eraseMode == 0 ? R.drawable.eraseimg_erase_press : R.drawable.erase_normal);
        restoreButton.setImageResource(EraseView.eraseMode == 1 ? R.drawable.eraseimg_restore_press : R.drawable.eraseimg_restore_normal);
    }

    /** Same enabling and tint as the reset dialog (ConfirmDialogListener mode 4) gives them. */
    public final void updateButtons() {
        // Each button is enabled only while its list holds a stroke.
        undoButton.setEnabled(!undoList.isEmpty());
        redoButton.setEnabled(!redoList.isEmpty());
        undoButton.setColorFilter(getResources().getColor(!undoList.isEmpty() ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
        redoButton.setColorFilter(getResources().getColor(!redoList.isEmpty() ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
    }
}
