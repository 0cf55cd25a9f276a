/*
 * Robolectric tests for the free-hand cut, erase, background and recut steps. Each picks the
 * four-colour test photo and draws diamonds through CutFlow in twentieths of the photo's width.
 * at() scales those units back to bitmap pixels to read colours. Results from the erase,
 * background and cut screens reach the editing screen through AppFlow.giveResult.
 */
package com.jallelin.hillphotobackgroundeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CutEraseTest {
    static Bitmap shown(ImageView view) {
        // The cast throws unless the view's drawable is a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The pixel at (x, y) in CutFlow units (the photo is 20 wide). */
    static int at(Bitmap b, float x, float y) {
        // For a 200-pixel photo the unit is 10, so at(b, 13, 13) reads pixel (130, 130).
        return b.getPixel((int) (x * CutFlow.unit()), (int) (y * CutFlow.unit()));
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cutKeepsInsideOfLineAndOpensEditing() {
        Hill_FreeHandCut_Screen cut = AppFlow.pickPhoto(AppFlow.home(), AppFlow.photo());
        Hill_FirstEditing_Screen editing = CutFlow.cutOut(cut);
        Bitmap out = Hill_EraseImg_Screen.erasedBitmap;
        // Cropped to the diamond's bounds (1..19 of the photo).
        assertEquals(18 * CutFlow.unit(), out.getWidth(), 1);
        // Crop corners lie outside the diamond. Crop point (5, 5) is photo (6, 6), in the red
        // quarter, and (13, 13) is photo (14, 14), in the yellow one.
        assertEquals(0, Color.alpha(at(out, 0.4f, 0.4f)));
        assertEquals(0, Color.alpha(at(out, 17.6f, 17.6f)));
        assertEquals(Color.RED, at(out, 5, 5));
        assertEquals(Color.YELLOW, at(out, 13, 13));
        assertEquals(Color.YELLOW, at(shown(editing.main), 13, 13));
        // Opening editing leaves the cut screen alive and recorded as the current instance.
        assertSame(cut, Hill_FreeHandCut_Screen.currentInstance);
        assertFalse(cut.isFinishing());
    }

    @Test
    public void backOnCutAsksThenGoesHome() {
        Hill_FreeHandCut_Screen cut = AppFlow.pickPhoto(AppFlow.home(), AppFlow.photo());
        cut.findViewById(R.id.btncutback).performClick();
        // Back only asks. The screen finishes after yes, which also clears cutActive and opens
        // home.
        assertFalse(cut.isFinishing());
        yes();
        assertTrue(cut.isFinishing());
        assertFalse(Hill_FreeHandCut_Screen.cutActive);
        AppFlow.next(cut, Hill_Main_Screen.class);
    }

    @Test
    public void eraseUndoRedoResetAndDone() {
        Hill_FirstEditing_Screen editing = CutFlow.cutOut(AppFlow.pickPhoto(AppFlow.home(), AppFlow.photo()));
        editing.findViewById(R.id.btnimgediterase).performClick();
        Hill_EraseImg_Screen erase = AppFlow.next(editing, Hill_EraseImg_Screen.class);
        assertFalse(erase.undoButton.isEnabled());
        // The stroke runs through (13, 13) of the cropped bitmap, clearing its yellow and enabling
        // undo.
        CutFlow.stroke(erase.eraseView, erase.eraseView.matrix, 11, 13, 15, 13);
        assertEquals(0, Color.alpha(at(erase.eraseView.bitmap, 13, 13)));
        assertTrue(erase.undoButton.isEnabled());
        erase.undoButton.performClick();
        assertEquals(Color.YELLOW, at(erase.eraseView.bitmap, 13, 13));
        assertTrue(erase.redoButton.isEnabled());
        erase.redoButton.performClick();
        assertEquals(0, Color.alpha(at(erase.eraseView.bitmap, 13, 13)));
        // After yes, reset brings back the cut-out and empties the history, so undo is disabled
        // again.
        erase.findViewById(R.id.btnerasereset).performClick();
        yes();
        assertEquals(Color.YELLOW, at(erase.eraseView.bitmap, 13, 13));
        assertFalse(erase.undoButton.isEnabled());
        // Restore mode paints the cut-out back.
        CutFlow.stroke(erase.eraseView, erase.eraseView.matrix, 6, 6, 6, 6.1f);
        assertEquals(0, Color.alpha(at(erase.eraseView.bitmap, 6, 6)));
        erase.findViewById(R.id.btnrestoremode).performClick();
        CutFlow.stroke(erase.eraseView, erase.eraseView.matrix, 6, 6, 6, 6.1f);
        assertEquals(Color.RED, at(erase.eraseView.bitmap, 6, 6));
        erase.findViewById(R.id.btnerasemode).performClick();
        // Crop (13, 6) is photo (14, 7), in the green quarter. Done hands the bitmap back, so
        // editing shows that point clear while the restored red at (6, 6) stays.
        CutFlow.stroke(erase.eraseView, erase.eraseView.matrix, 12.5f, 6, 13.5f, 6);
        erase.findViewById(R.id.btnerasedone).performClick();
        assertTrue(erase.isFinishing());
        AppFlow.giveResult(editing, erase);
        assertEquals(0, Color.alpha(at(shown(editing.main), 13, 6)));
        assertEquals(Color.RED, at(shown(editing.main), 6, 6));
    }

    @Test
    public void backgroundShowsBehindCutOut() throws Exception {
        Hill_FirstEditing_Screen editing = CutFlow.cutOut(AppFlow.pickPhoto(AppFlow.home(), AppFlow.photo()));
        editing.findViewById(R.id.btnimgbackgroung).performClick();
        Hill_Background_Screen screen = AppFlow.next(editing, Hill_Background_Screen.class);
        GridView grid = screen.findViewById(R.id.bggrid);
        // The grid lists three unpacked background files; item 1 is background_2.png, and tapping
        // it finishes the screen.
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(((String) grid.getAdapter().getItem(1)).endsWith("background_2.png"));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertTrue(screen.isFinishing());
        AppFlow.giveResult(editing, screen);
        // The expected picture is decoded from the unpacked assets under getFilesDir and compared
        // pixel for pixel with mainbg.
        Bitmap expected = BitmapFactory.decodeFile(new File(editing.getFilesDir(), "HillAssetsData/Background/background_2.png").getPath());
        assertTrue(expected.sameAs(shown(editing.mainbg)));
    }

    @Test
    public void recutReturnsNewCut() {
        Hill_FirstEditing_Screen editing = CutFlow.cutOut(AppFlow.pickPhoto(AppFlow.home(), AppFlow.photo()));
        editing.findViewById(R.id.btnimgeditcut).performClick();
        Hill_FreeHandCut_Screen cut = AppFlow.next(editing, Hill_FreeHandCut_Screen.class);
        // The radius-4 diamond round (5, 5) spans photo 1 to 9, 8 units wide. Its point (4, 4) is
        // photo (5, 5), which is red, and its corner is transparent.
        CutFlow.loop(cut, 5, 5, 4);
        cut.findViewById(R.id.btncutdone).performClick();
        assertTrue(cut.isFinishing());
        AppFlow.giveResult(editing, cut);
        Bitmap recut = shown(editing.main);
        assertEquals(8 * CutFlow.unit(), recut.getWidth(), 1);
        assertEquals(Color.RED, at(recut, 4, 4));
        assertEquals(0, Color.alpha(at(recut, 0.2f, 0.2f)));
    }
}
