/*
 * Handles the clicks of the confirmation dialogs shown by the editor screens: blur, color splash,
 * eraser, first and second editing, free-hand cut and preview. One listener class serves all of
 * them: the mode chosen at construction picks a branch of onClick, and owner is cast to whatever
 * that branch expects, so mode and owner must always be passed as a matching pair. In most
 * branches the negative button (-2, DialogInterface.BUTTON_NEGATIVE) cancels the dialog. The
 * positive button (-1, BUTTON_POSITIVE) resets the screen's tools or image, finishes the activity,
 * or deletes a saved file. Much of the work writes static fields of the screen classes directly,
 * so those screens share that state with this listener.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.widget.Toast;

import com.jallelin.hillphotobackgroundeditor.Hill_Blur_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_ClrSplash_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_CustomClrSplashView;
import com.jallelin.hillphotobackgroundeditor.Hill_EchoImg_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_EraseImg_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_FreeHandCut_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_Preview_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_SecondEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.Library.DrawingView;
import com.jallelin.hillphotobackgroundeditor.R;
import app.common.ActivityHolder;

import java.io.File;

/**
 * Dialog click handler whose whole behavior is fixed by mode and owner; it keeps no other state.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Selects the onClick branch; values 0 to 10 have their own case, and every other value runs
     * the second-editing exit.
     */
    public final int mode;

    /**
     * Its type depends on mode: a Hill_Blur_Screen for 0, a Hill_ClrSplash_Screen for 2, a
     * Hill_Preview_Screen for 9, a Hill_SecondEditing_Screen for 10, an EraseHolder for 4, and an
     * ActivityHolder for 1, 3, 6, 7, 8 and the default. A mismatch throws ClassCastException on
     * the positive button, or on any button for mode 4.
     */
    public final Object owner;

    // Mode 0: Blur Reset, 1: Blur Exit, 2: ColorSplash Reset, 3: ColorSplash Exit,
    // 4: Eraser Reset, 5: Cancel on positive button, 6: Eraser Exit, 7: FirstEdit Exit,
    // 8: FreeHandCut Exit, 9: Preview Delete, 10: SecondEdit Reset, other: SecondEdit Exit
    public ConfirmDialogListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // i is the button index; values other than -1 and -2, such as the neutral button -3, fall
        // through each branch without effect except in mode 4.
        switch (this.mode) {
            case 0:
                // The positive button returns the blur screen to its unedited state: drawing
                // history, canvas, tool button and undo/redo buttons.
                if (i != -2) {
                    if (i == -1) {
                        // toolActive is cleared before the tint is picked, so the ternary always
                        // yields c4, the inactive color.
                        Hill_Blur_Screen.toolActive = false;
                        Hill_Blur_Screen.toolButton.setColorFilter(((Hill_Blur_Screen)this.owner).getResources().getColor(Hill_Blur_Screen.toolActive ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
                        DrawingView drawingView = ((Hill_Blur_Screen)this.owner).drawingView;
                        // The lists are cleared in pairs so each path list stays the same length
                        // as its paint list; the canvas is then wiped to transparent with CLEAR.
                        drawingView.paths.clear();
                        drawingView.pathPaints.clear();
                        drawingView.undonePaths.clear();
                        drawingView.undonePaints.clear();
                        drawingView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        drawingView.invalidate();
                        drawingView.refresh();
                        // Both lists are now empty, so undo and redo end up disabled and tinted
                        // c4; the checks are recomputed from the lists rather than hard-coded.
                        Hill_Blur_Screen.undoButton.setEnabled(!((Hill_Blur_Screen)this.owner).drawingView.paths.isEmpty());
                        Hill_Blur_Screen.redoButton.setEnabled(!((Hill_Blur_Screen)this.owner).drawingView.undonePaths.isEmpty());
                        Hill_Blur_Screen.undoButton.setColorFilter(((Hill_Blur_Screen)this.owner).drawingView.getResources().getColor(!((Hill_Blur_Screen)this.owner).drawingView.paths.isEmpty() ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
                        Hill_Blur_Screen.redoButton.setColorFilter(((Hill_Blur_Screen)this.owner).drawingView.getResources().getColor(!((Hill_Blur_Screen)this.owner).drawingView.undonePaths.isEmpty() ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
                        Hill_Blur_Screen.edited = false;
                        // The source bitmap goes back to the static originalBitmap. The overlay is
                        // rebuilt from a copy scaled to viewWidth x viewHeight and passed through
                        // blurBitmap with blurRadius, together with the existing maskBitmap.
                        Bitmap bitmap = Hill_Blur_Screen.originalBitmap;
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        ((Hill_Blur_Screen)this.owner).drawingView.sourceBitmap = bitmap;
                        ((Hill_Blur_Screen)this.owner).drawingView.bitmapHeight = height;
                        ((Hill_Blur_Screen)this.owner).drawingView.bitmapWidth = width;
                        ((Hill_Blur_Screen)this.owner).drawingView.setBitmaps(Hill_Blur_Screen.blurBitmap(Bitmap.createScaledBitmap(Hill_Blur_Screen.originalBitmap, ((Hill_Blur_Screen)this.owner).viewWidth, ((Hill_Blur_Screen)this.owner).viewHeight, true), ((Hill_Blur_Screen)this.owner).blurRadius), ((Hill_Blur_Screen)this.owner).maskBitmap);
                        ((Hill_Blur_Screen)this.owner).blurButton.setImageResource(R.drawable.blur_press_a);
                        ((Hill_Blur_Screen)this.owner).blurButton.setBackgroundColor(((Hill_Blur_Screen)this.owner).getResources().getColor(R.color.whole_presscolor));
                        ((Hill_Blur_Screen)this.owner).unblurButton.setImageResource(R.drawable.unblur_normal);
                        ((Hill_Blur_Screen)this.owner).unblurButton.setBackgroundColor(0);
                        return;
                    }
                    return;
                }
                // cancel() closes the dialog and also runs any OnCancelListener set on it.
                dialogInterface.cancel();
                return;
            case 1:
                if (i != -2) {
                    if (i == -1) {
                        // The flag is static, so it is cleared before finishing to keep it from
                        // carrying over to the next blur screen.
                        Hill_Blur_Screen.toolActive = false;
                        ((Hill_Blur_Screen)((ActivityHolder)this.owner).activity).finish();
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            case 2:
                if (i != -2) {
                    if (i == -1) {
                        // The positive button restores the color splash screen: its tools, its
                        // image, zoom back to 1.0 with a fresh matrix, and the brush.
                        Hill_ClrSplash_Screen.resetTools();
                        Hill_ClrSplash_Screen.splashView.resetImage();
                        Hill_ClrSplash_Screen.splashView.zoom = 1.0f;
                        Hill_ClrSplash_Screen.splashView.applyZoom();
                        Hill_ClrSplash_Screen.splashView.resetMatrix();
                        try {
                            // Any exception while rescaling the stroke width is swallowed so the
                            // rest of the reset still runs.
                            Hill_ClrSplash_Screen.splashView.paint.setStrokeWidth(Hill_ClrSplash_Screen.splashView.brushSize * Hill_CustomClrSplashView.brushScale);
                        } catch (Exception e) {
                        }
                        ((Hill_ClrSplash_Screen)this.owner).sizeSeekBar.setProgress(70);
                        // With progress just set to 70, the brush preview ratio is 70 / max, for
                        // example 0.7 for a max of 100. The size label uses integer math: 70 * 100
                        // / 100 gives "70%", and a max of 200 would give "35%".
                        Hill_ClrSplash_Screen.brushShapeView.setShapeRadiusRatio(((float)((Hill_ClrSplash_Screen)this.owner).sizeSeekBar.getProgress()) / ((float)((Hill_ClrSplash_Screen)this.owner).sizeSeekBar.getMax()));
                        ((Hill_ClrSplash_Screen)this.owner).originalButton.setImageResource(R.drawable.original_press);
                        ((Hill_ClrSplash_Screen)this.owner).originalButton.setBackgroundColor(((Hill_ClrSplash_Screen)this.owner).getResources().getColor(R.color.whole_presscolor));
                        ((Hill_ClrSplash_Screen)this.owner).eraseButton.setImageResource(R.drawable.erase_normal);
                        ((Hill_ClrSplash_Screen)this.owner).eraseButton.setBackgroundColor(0);
                        ((Hill_ClrSplash_Screen)this.owner).colorButton.setImageResource(R.drawable.color_normal);
                        ((Hill_ClrSplash_Screen)this.owner).colorButton.setBackgroundColor(0);
                        ((Hill_ClrSplash_Screen)this.owner).toolName.setText("Brush");
                        ((Hill_ClrSplash_Screen)this.owner).sizeText.setText(((Hill_ClrSplash_Screen)this.owner).sizeSeekBar.getProgress() * 100 / ((Hill_ClrSplash_Screen)this.owner).sizeSeekBar.getMax() + "%");
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            case 3:
                if (i != -2) {
                    if (i == -1) {
                        // Exit returns RESULT_CANCELED (0) with an empty intent before finishing,
                        // so the calling activity receives a cancelled result.
                        Intent intent = new Intent();
                        ((Hill_ClrSplash_Screen)((ActivityHolder)this.owner).activity).setResult(0, intent);
                        ((Hill_ClrSplash_Screen)((ActivityHolder)this.owner).activity).finish();
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            // Eraser reset runs without checking i, so any button triggers it: both histories are
            // emptied first.
            case 4:
                ((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).undoList.clear();
                ((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).redoList.clear();
                // The eraser view is reset to the static originalBitmap; undo and redo are then
                // disabled and tinted c4 because their lists were just cleared.
                EraseView eraseView = ((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).eraseView;
                Bitmap bitmap2 = Hill_EraseImg_Screen.originalBitmap;
                eraseView.resetBitmap(bitmap2);
                ((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).undoButton.setEnabled(!((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).undoList.isEmpty());
                ((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).redoButton.setEnabled(!((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).redoList.isEmpty());
                ((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).undoButton.setColorFilter(((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).getResources().getColor(!((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).undoList.isEmpty() ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
                ((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).redoButton.setColorFilter(((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).getResources().getColor(!((Hill_EraseImg_Screen)((EraseHolder)this.owner).screen).redoList.isEmpty() ? R.color.white : R.color.c4), PorterDuff.Mode.SRC_IN);
                return;
            case 5:
                // Only the positive button acts here, and it just cancels the dialog; any other
                // button does nothing in this listener.
                if (i == -1) {
                    dialogInterface.cancel();
                    return;
                }
                return;
            case 6:
                if (i != -2) {
                    if (i == -1) {
                        // Same exit as mode 3: RESULT_CANCELED with an empty intent, then finish.
                        Intent intent2 = new Intent();
                        ((Hill_EraseImg_Screen)((ActivityHolder)this.owner).activity).setResult(0, intent2);
                        ((Hill_EraseImg_Screen)((ActivityHolder)this.owner).activity).finish();
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            case 7:
                if (i != -2) {
                    if (i == -1) {
                        ((Hill_FirstEditing_Screen)((ActivityHolder)this.owner).activity).finish();
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            case 8:
                if (i != -2) {
                    if (i == -1) {
                        // Free-hand cut exit clears the static cut flag and detaches cutView from
                        // cutLayout. It then deletes the temp image from the app's internal files
                        // directory, named temp42.jpg when tempFileStamp is 42.
                        Hill_FreeHandCut_Screen.cutActive = false;
                        ((Hill_FreeHandCut_Screen)((ActivityHolder)this.owner).activity).cutLayout.removeView(((Hill_FreeHandCut_Screen)((ActivityHolder)this.owner).activity).cutView);
                        File file = new File(((Hill_FreeHandCut_Screen)((ActivityHolder)this.owner).activity).getFilesDir(), "temp" + Hill_Main_Screen.tempFileStamp + ".jpg");
                        // The exists check turns a missing temp file into a no-op.
                        if (file.exists()) {
                            file.delete();
                        }
                        // If either editing-screen flag is set, the screen only returns
                        // RESULT_CANCELED to its caller. Otherwise both flags and editorFlag are
                        // cleared, and the main screen is started before this one finishes.
                        if (Hill_FirstEditing_Screen.isLaunchingSubScreen || Hill_SecondEditing_Screen.reloadRequired) {
                            Intent intent3 = new Intent();
                            ((Hill_FreeHandCut_Screen)((ActivityHolder)this.owner).activity).setResult(0, intent3);
                            ((Hill_FreeHandCut_Screen)((ActivityHolder)this.owner).activity).finish();
                            return;
                        }
                        Hill_FirstEditing_Screen.isLaunchingSubScreen = false;
                        Hill_SecondEditing_Screen.reloadRequired = false;
                        Hill_Main_Screen.editorFlag = false;
                        ((Hill_FreeHandCut_Screen)((ActivityHolder)this.owner).activity).startActivity(new Intent((Hill_FreeHandCut_Screen)((ActivityHolder)this.owner).activity, Hill_Main_Screen.class));
                        ((Hill_FreeHandCut_Screen)((ActivityHolder)this.owner).activity).finish();
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            case 9:
                if (i != -2) {
                    if (i == -1) {
                        ((Hill_Preview_Screen)this.owner).imagePath = ((Hill_Preview_Screen)this.owner).getIntent().getExtras().getString("imgPath");
                        new File(((Hill_Preview_Screen)this.owner).imagePath).delete();
                        Toast.makeText(((Hill_Preview_Screen)this.owner), "Deleted", 0).show();
                        String str = ((Hill_Preview_Screen)this.owner).imagePath;
                        // The media scanner broadcast on the deleted file's URI asks the system to
                        // rescan that path. Hill_MyCreate_Screen is then started and the preview
                        // closes.
                        Intent intent4 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent4.setData(Uri.fromFile(new File(str)));
                        ((Hill_Preview_Screen)this.owner).sendBroadcast(intent4);
                        ((Hill_Preview_Screen)this.owner).startActivity(new Intent(((Hill_Preview_Screen)this.owner), Hill_MyCreate_Screen.class));
                        ((Hill_Preview_Screen)this.owner).finish();
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            case 10:
                if (i != -2) {
                    if (i == -1) {
                        ((Hill_SecondEditing_Screen)this.owner).echoImagesView.setImageResource(0);
                        Hill_EchoImg_Screen.echoBitmap = null;
                        Hill_SecondEditing_Screen.currentBitmap = Hill_FirstEditing_Screen.resultBitmap;
                        Hill_SecondEditing_Screen.currentBitmap = ((Hill_SecondEditing_Screen)this.owner).mainbitmap;
                        ((Hill_SecondEditing_Screen)this.owner).mainImageView.setImageBitmap(Hill_SecondEditing_Screen.currentBitmap);
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
            default:
                // Any mode above 10, or a negative one, exits the second editing screen through
                // its ActivityHolder.
                if (i != -2) {
                    if (i == -1) {
                        ((Hill_SecondEditing_Screen)((ActivityHolder)this.owner).activity).finish();
                        return;
                    }
                    return;
                }
                dialogInterface.cancel();
                return;
        }
    }
}
