/*
 * Robolectric tests for the second editing screen and the tools it opens: colour splash, blur,
 * echo, overlay, photo reset, save and back. Each test reaches the screen through second(). It
 * then opens a tool with open and draws on it with stroke, which maps picture coordinates to view
 * pixels through a matrix. The tool's done or back button is pressed, and AppFlow.giveResult hands
 * the tool's result to the editor before the test reads the bitmap in mainImageView. Pictures pass
 * between screens in static fields such as currentBitmap, previousBitmap and echoBitmap, which the
 * tests read directly. centre finds a photo colour wherever the cut left it, and grey and near
 * compare colours with small margins.
 */
package com.jallelin.hillphotobackgroundeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jallelin.hillphotobackgroundeditor.Library.DrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SecondEditingTest {
    /** Launcher -> gallery -> cut -> first editing Done -> the second editing screen. */
    static Hill_SecondEditing_Screen second() {
        Hill_FirstEditing_Screen first = CutFlow.cutOut(AppFlow.pickPhoto(AppFlow.home(), AppFlow.photo()));
        first.findViewById(R.id.btnimgeditdone).performClick();
        return AppFlow.next(first, Hill_SecondEditing_Screen.class);
    }

    /**
     * Presses the editor button and returns the activity of the given type that the press started.
     */
    static <T extends Activity> T open(Hill_SecondEditing_Screen second, int button, Class<T> type) {
        second.findViewById(button).performClick();
        return AppFlow.next(second, type);
    }

    /** A finger stroke through the points (x, y pairs the matrix maps to view pixels). */
    static void stroke(View view, Matrix matrix, float... points) {
        // mapPoints converts the array in place, so the caller's values become view pixels.
        matrix.mapPoints(points);
        for (int i = 0; i < points.length; i += 2) {
            // The first pair is DOWN, the last is UP and any between are MOVE. Three pairs give
            // DOWN, MOVE, UP; two pairs give DOWN then UP with no move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time is the array index, so it grows along the stroke.
            MotionEvent event = MotionEvent.obtain(0, i, action, points[i], points[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * The cast fails with an exception unless the view holds a BitmapDrawable.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Draining the looper lets work posted by the dialog button finish before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Centre {x, y} of the pixels of one colour of the test photo in the picture. */
    static float[] centre(Bitmap b, int colour) {
        // The sums are long so that adding every coordinate of a large picture cannot overflow.
        long sx = 0, sy = 0, n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == colour) { sx += x; sy += y; n++; }
            }
        }
        // More than 20 exact matches are needed, so the colour must survive unchanged. For
        // example, matches at x = 0..9 on a single row would fail, although their centre x would
        // be 4.5.
        assertTrue("photo colour not in the picture", n > 20);
        return new float[]{sx / (float) n, sy / (float) n};
    }

    static boolean grey(int c) {
        // Grey means that red, green and blue differ by at most 2 in turn: 0x808080 passes and
        // pure red fails.
        return Math.abs(Color.red(c) - Color.green(c)) < 3 && Math.abs(Color.green(c) - Color.blue(c)) < 3;
    }

    /**
     * Each channel must be within 3 of the expected value, and the message shows both colours in
     * hex.
     */
    static void near(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 4 && Math.abs(Color.green(expected) - Color.green(actual)) < 4
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 4);
    }

    @Test
    public void colourSplashBrushesColourBackOnGrey() {
        Hill_SecondEditing_Screen second = second();
        Bitmap before = Hill_SecondEditing_Screen.currentBitmap;
        float[] red = centre(before, Color.RED), yellow = centre(before, Color.YELLOW);
        Hill_ClrSplash_Screen splash = open(second, R.id.btncolorsplash, Hill_ClrSplash_Screen.class);
        Hill_CustomClrSplashView view = Hill_ClrSplash_Screen.splashView;
        Matrix m = view.transformMatrix;
        // Before a tool is chosen, a stroke only brings a toast and leaves the picture grey.
        stroke(view, m, red[0] - 5, red[1], red[0], red[1], red[0] + 5, red[1]);
        assertEquals("Select Tools from bottom", ShadowToast.getTextOfLatestToast());
        assertTrue(grey(view.resultBitmap.getPixel((int) red[0], (int) red[1])));
        splash.findViewById(R.id.btncolor).performClick();
        // Progress 10 sets the brush size used by the strokes that follow.
        splash.sizeSeekBar.setProgress(10);
        stroke(view, m, red[0] - 5, red[1], red[0], red[1], red[0] + 5, red[1]);
        stroke(view, m, yellow[0] - 5, yellow[1], yellow[0], yellow[1], yellow[0] + 5, yellow[1]);
        splash.findViewById(R.id.btnerase).performClick();
        // Erasing a shorter stroke across yellow's centre turns that spot grey again, while the
        // red stroke stays coloured.
        stroke(view, m, yellow[0] - 2, yellow[1], yellow[0], yellow[1], yellow[0] + 2, yellow[1]);
        splash.findViewById(R.id.btnsplashdone).performClick();
        AppFlow.giveResult(second, splash);
        Bitmap out = shown(second.mainImageView);
        assertEquals(Color.RED, out.getPixel((int) red[0], (int) red[1]));
        assertTrue(grey(out.getPixel((int) yellow[0], (int) yellow[1])));
        // Pixel (2, 2) was never painted, so it stays grey.
        assertTrue(grey(out.getPixel(2, 2)));
    }

    @Test
    public void blurOnlyWherePaintedWithUndoRedo() {
        Hill_SecondEditing_Screen second = second();
        Bitmap before = Hill_SecondEditing_Screen.currentBitmap;
        float[] red = centre(before, Color.RED), green = centre(before, Color.GREEN);
        float[] blue = centre(before, Color.BLUE), yellow = centre(before, Color.YELLOW);
        // The top point lies on the red / green border, midway between the two centres on red's
        // row. The low point lies on the blue / yellow border.
        int topX = (int) ((red[0] + green[0]) / 2), topY = (int) red[1];
        int lowX = (int) ((blue[0] + yellow[0]) / 2), lowY = (int) blue[1];
        Hill_Blur_Screen blur = open(second, R.id.pbc_btnblur, Hill_Blur_Screen.class);
        DrawingView view = blur.drawingView;
        Matrix m = new Matrix();
        // The matrix scales picture coordinates to the drawing view's size, so strokes and mask
        // pixels line up with the picture.
        m.setScale(blur.viewWidth / (float) before.getWidth(), blur.viewHeight / (float) before.getHeight());
        stroke(view, m, topX, topY - 5, topX, topY + 5);
        float[] p = {topX, topY};
        m.mapPoints(p);
        // A painted spot has full alpha in the mask.
        assertEquals(255, Color.alpha(blur.maskBitmap.getPixel((int) p[0], (int) p[1])));
        Hill_Blur_Screen.undoButton.performClick();
        assertEquals(0, Color.alpha(blur.maskBitmap.getPixel((int) p[0], (int) p[1])));
        // After the only stroke is undone, undo has nothing left and is disabled.
        assertFalse(Hill_Blur_Screen.undoButton.isEnabled());
        Hill_Blur_Screen.redoButton.performClick();
        assertEquals(255, Color.alpha(blur.maskBitmap.getPixel((int) p[0], (int) p[1])));
        blur.findViewById(R.id.btnblurdone).performClick();
        AppFlow.giveResult(second, blur);
        Bitmap out = shown(second.mainImageView);
        // Across the red / green edge: mixed where painted, still sharp where not.
        int mixed = out.getPixel(topX, topY);
        assertTrue(Color.red(mixed) > 40 && Color.green(mixed) > 40);
        // Two pixels either side of the unpainted border keep their exact colours, so the blur
        // reaches only the masked area.
        assertEquals(before.getPixel(lowX - 2, lowY), out.getPixel(lowX - 2, lowY));
        assertEquals(before.getPixel(lowX + 2, lowY), out.getPixel(lowX + 2, lowY));
        assertEquals(Color.RED, out.getPixel((int) red[0], (int) red[1]));
    }

    /**
     * For each tool, reset clears its work after a yes, and back with a yes leaves without
     * changing the editor's picture.
     */
    @Test
    public void splashAndBlurResetAndExitAsk() {
        Hill_SecondEditing_Screen second = second();
        Bitmap before = Hill_SecondEditing_Screen.currentBitmap;
        float[] red = centre(before, Color.RED);
        Hill_ClrSplash_Screen splash = open(second, R.id.btncolorsplash, Hill_ClrSplash_Screen.class);
        Hill_CustomClrSplashView view = Hill_ClrSplash_Screen.splashView;
        splash.findViewById(R.id.btncolor).performClick();
        stroke(view, view.transformMatrix, red[0] - 5, red[1], red[0], red[1], red[0] + 5, red[1]);
        splash.findViewById(R.id.btnsplashreset).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(grey(view.resultBitmap.getPixel((int) red[0], (int) red[1])));
        // Reset also clears the chosen tool, so a new stroke would bring the toast again.
        assertFalse(Hill_ClrSplash_Screen.toolSelected);
        splash.findViewById(R.id.btnsplashback).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
        Hill_Blur_Screen blur = open(second, R.id.pbc_btnblur, Hill_Blur_Screen.class);
        // With an identity matrix the stroke runs in view pixels, from (50, 50) to (60, 60), so
        // the mask is read at (55, 55) between them.
        stroke(blur.drawingView, new Matrix(), 50, 50, 60, 60);
        blur.findViewById(R.id.btnblurreset).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Color.alpha(blur.maskBitmap.getPixel(55, 55)));
        assertFalse(Hill_Blur_Screen.undoButton.isEnabled());
        blur.findViewById(R.id.btnblurback).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(blur.isFinishing());
        // The very same bitmap object is still current, since neither cancelled tool replaced it.
        assertSame(before, Hill_SecondEditing_Screen.currentBitmap);
    }

    /**
     * Echo dialog -> camera (it writes the photo through the Uri it is given) -> cut; the
     * cut-out becomes the echo layer. (The gallery branch reads through
     * MediaStore.Images.Media.getBitmap, which Robolectric answers with a blank picture.)
     */
    static void echo(Hill_SecondEditing_Screen second) throws Exception {
        second.findViewById(R.id.btnecho).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_camera).performClick();
        assertFalse(dialog.isShowing());
        Intent capture = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (OutputStream out = second.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            AppFlow.photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(second).receiveResult(capture, Activity.RESULT_OK, null);
        Hill_FreeHandCut_Screen cut = AppFlow.next(second, Hill_FreeHandCut_Screen.class);
        // u is a twentieth of previousBitmap's width. The stroke traces a diamond closed where it
        // began: with a width of 200, u = 10 and the points are (100, 10), (190, 100), (100, 190),
        // (10, 100) and back to (100, 10).
        float u = Hill_SecondEditing_Screen.previousBitmap.getWidth() / 20f;
        stroke(cut.cutView, cut.cutView.matrix, 10 * u, u, 19 * u, 10 * u, 10 * u, 19 * u, u, 10 * u, 10 * u, u);
        cut.findViewById(R.id.btncutdone).performClick();
        AppFlow.giveResult(second, cut);
    }

    @Test
    public void echoLaysTheCutOutOverThePicture() throws Exception {
        Hill_SecondEditing_Screen second = second();
        echo(second);
        Bitmap layer = shown(second.echoImagesView);
        assertSame(Hill_EchoImg_Screen.echoBitmap, layer);
        // The loop round most of the photo, cropped to its bounds: 18 twentieths of the photo.
        float u = layer.getWidth() / 18f;
        // Layer point (6u, 6u) is photo point (7u, 7u), which lies inside the diamond (3 + 3 ≤ 9)
        // and in red. Layer point (u, u) is photo point (2u, 2u), which lies outside it (8 + 8 >
        // 9), so it is clear.
        assertEquals(Color.RED, layer.getPixel((int) (6 * u), (int) (6 * u)));
        assertEquals(0, Color.alpha(layer.getPixel((int) u, (int) u)));
    }

    @Test
    public void overlayBlendsEffectAtChosenOpacity() {
        Hill_SecondEditing_Screen second = second();
        Bitmap before = Hill_SecondEditing_Screen.currentBitmap;
        float[] red = centre(before, Color.RED);
        Hill_OverLay_Screen overlay = open(second, R.id.btnbgcolor, Hill_OverLay_Screen.class);
        // Third effect (sorted by name): effect_3, one flat colour.
        ((android.view.ViewGroup) overlay.recy_effectview.getChildAt(0)).getChildAt(2).findViewById(R.id._image).performClick();
        // 2 is the zero-based index of the third effect, and visibility 0 is View.VISIBLE, so the
        // opacity bar has appeared.
        assertEquals(2, overlay.effectIndex);
        assertEquals(0, overlay.alphaseekbarlay.getVisibility());
        overlay.sb_alpha.setProgress(150);
        // The looper is drained so the new progress takes effect before done.
        shadowOf(Looper.getMainLooper()).idle();
        overlay.findViewById(R.id.btnclrdone).performClick();
        AppFlow.giveResult(second, overlay);
        Bitmap out = shown(second.mainImageView);
        assertSame(Hill_OverLay_Screen.hill_clr, out);
        // The effect is one flat colour, so any pixel of its file gives it.
        int effect = BitmapFactory.decodeFile(overlay.mShah.get(2)).getPixel(32, 32);
        // At opacity a the effect covers red: red's channel is 255·(1 − a) plus the effect's
        // red·a, and green and blue carry only the effect's share. With a = 150/255 and a blue
        // effect, this gives about (105, 0, 150).
        float a = 150 / 255f;
        int expected = Color.rgb(Math.round(255 * (1 - a) + Color.red(effect) * a),
                Math.round(Color.green(effect) * a), Math.round(Color.blue(effect) * a));
        // Red's centre is scaled from the opening size to the result's size before reading.
        near(expected, out.getPixel((int) (red[0] * out.getWidth() / before.getWidth()), (int) (red[1] * out.getHeight() / before.getHeight())));
    }

    @Test
    public void resetPhotoGivesBackOpeningPictureAndClearsEcho() throws Exception {
        Hill_SecondEditing_Screen second = second();
        Bitmap opening = Hill_SecondEditing_Screen.currentBitmap;
        echo(second);
        Hill_ClrSplash_Screen splash = open(second, R.id.btncolorsplash, Hill_ClrSplash_Screen.class);
        splash.findViewById(R.id.btnsplashdone).performClick();
        AppFlow.giveResult(second, splash);
        // The check compares object identity, since the splash's done returned a new bitmap.
        assertFalse(shown(second.mainImageView) == opening);
        second.findViewById(R.id.btnedtreset).performClick();
        // A no keeps the edited picture.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(shown(second.mainImageView) == opening);
        second.findViewById(R.id.btnedtreset).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // A yes restores the very same opening bitmap and removes the echo layer from both the
        // view and the static field.
        assertSame(opening, shown(second.mainImageView));
        assertSame(opening, Hill_SecondEditing_Screen.currentBitmap);
        assertNull(second.echoImagesView.getDrawable());
        assertNull(Hill_EchoImg_Screen.echoBitmap);
    }

    /** The cut screen left below the editor cuts anew once a sub-screen or an echo has returned. */
    @Test
    public void cutScreenBelowOpensEditorAgainAfterSubScreenAndEcho() throws Exception {
        Hill_FreeHandCut_Screen cut = AppFlow.pickPhoto(AppFlow.home(), AppFlow.photo());
        Hill_FirstEditing_Screen first = CutFlow.cutOut(cut);
        // The flow goes into the background screen and out, leaves first editing, cuts again,
        // moves on through done and an echo, and leaves both editors.
        first.findViewById(R.id.btnimgbackgroung).performClick();
        Hill_Background_Screen background = AppFlow.next(first, Hill_Background_Screen.class);
        background.findViewById(R.id.btnbgback).performClick();
        AppFlow.giveResult(first, background);
        first.findViewById(R.id.btnimgeditback).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        first = CutFlow.cutOut(cut);
        first.findViewById(R.id.btnimgeditdone).performClick();
        Hill_SecondEditing_Screen second = AppFlow.next(first, Hill_SecondEditing_Screen.class);
        echo(second);
        second.findViewById(R.id.btneditback).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        first.findViewById(R.id.btnimgeditback).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        CutFlow.cutOut(cut);
        // The cut screen below survives all of this and can still produce a new editor.
        assertFalse(cut.isFinishing());
        cut.findViewById(R.id.btncutback).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Leaving the cut screen with a yes starts home.
        AppFlow.next(cut, Hill_Main_Screen.class);
    }

    @Test
    public void saveWritesPictureAndOpensPreview() {
        Hill_SecondEditing_Screen second = second();
        second.findViewById(R.id.btnsave).performClick();
        // The test waits until the editor finishes before it looks for the preview.
        AppFlow.waitFor(second::isFinishing);
        Hill_Preview_Screen preview = AppFlow.next(second, Hill_Preview_Screen.class);
        File file = new File(preview.imagePath);
        // The saved file must sit directly in the app's media folder.
        assertEquals(new File(Hill_Main_Screen.appMediaDir), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(second.maineditlay.getWidth(), saved.getWidth());
        float[] red = centre(Hill_SecondEditing_Screen.currentBitmap, Color.RED);
        int w = Hill_SecondEditing_Screen.currentBitmap.getWidth();
        // Both coordinates use the width ratio, so the check holds only if the saved picture is
        // scaled by the same factor in both directions.
        assertEquals(Color.RED, saved.getPixel((int) (red[0] * saved.getWidth() / w), (int) (red[1] * saved.getWidth() / w)));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Hill_SecondEditing_Screen second = second();
        second.findViewById(R.id.btneditback).performClick();
        // A no keeps the editor open, and a yes finishes it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(second.isFinishing());
        second.findViewById(R.id.btneditback).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(second.isFinishing());
    }
}
