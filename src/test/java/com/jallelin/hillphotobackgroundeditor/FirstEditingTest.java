/*
 * Robolectric tests for the first editing screen after a cut. They cover moving, pinching,
 * flipping and composing the cut-out, adding and editing text boxes, stickers, the adjust bars and
 * the back prompt. touch() builds one MotionEvent with a finger for each (x, y) pair, so drags and
 * two-finger pinches can go to any view. frame() lets layout run before sizes are read, and
 * awaitTask() waits out the background job behind the adjust progress dialog.
 */
package com.jallelin.hillphotobackgroundeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.jallelin.hillphotobackgroundeditor.ImageStickerClass.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.editor.TextArtView;

@RunWith(RobolectricTestRunner.class)
public class FirstEditingTest {
    static Hill_FirstEditing_Screen open() {
        Hill_FirstEditing_Screen screen = CutFlow.cutOut(AppFlow.pickPhoto(AppFlow.home(), AppFlow.photo()));
        // Layout must have run before tests read the sizes and positions of main and main_rel.
        frame();
        return screen;
    }

    /** Lets the pending layout pass run. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** One touch event with a finger at each (x, y) pair, in the view's coordinates. */
    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Ids run 0 to n-1 in pair order, so two pairs give pointers 0 and 1.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long t = SystemClock.uptimeMillis();
        // Marked as coming from a touchscreen, with pressure and size 1 for each finger.
        MotionEvent event = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        // There is a single MOVE, so the listener sees one jump; for example, 10,10 to 40,30 moves
        // by (30, 20).
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Two fingers apart by d0 along x from (x, y), spread to d1, lifted. */
    static void pinch(View view, float x, float y, float d0, float d1) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // Pointer index 1 goes into the action's index bits, so the second finger is the one that
        // goes down and later up.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + d0, y);
        touch(view, MotionEvent.ACTION_MOVE, x, y, x + d1, y);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + d1, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Touches the bar at its share of the track and lets go. */
    static void slide(SeekBar bar, float share) {
        // The share is measured along the track between the paddings, so 0.5 is its middle; down
        // and up at one point set the progress there.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    /** The dialog the release showed goes away once the task is done. */
    static void awaitTask() {
        // The bar's release shows the dialog. AppFlow.waitFor idles the main looper until the
        // background job has dismissed it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppFlow.waitFor(() -> !progress.isShowing());
    }

    static Bitmap shown(Hill_FirstEditing_Screen screen) {
        return ((BitmapDrawable) screen.main.getDrawable()).getBitmap();
    }

    @Test
    public void cutOutMovesScalesFlipsAndDoneComposes() {
        Hill_FirstEditing_Screen screen = open();
        // A drag of (30, 20) shows up as the same translation.
        drag(screen.main, 10, 10, 40, 30);
        assertEquals(30f, screen.main.getTranslationX(), 0.01f);
        assertEquals(20f, screen.main.getTranslationY(), 0.01f);
        // From scale 1, fingers 50 apart spread to 100 give 1 * 100 / 50 = 2.
        pinch(screen.main, 20, 20, 50, 100);
        assertEquals(2f, screen.main.getScaleX(), 0.01f);
        assertEquals(2f, screen.main.getScaleY(), 0.01f);

        screen.findViewById(R.id.btnimgedit).performClick();
        // The flip mirrors left to right: (50, 50), red before, now shows green, and red appears
        // at x = 129.
        screen.findViewById(R.id.btnimgeditflip).performClick();
        assertEquals(Color.GREEN, shown(screen).getPixel(50, 50));
        assertEquals(Color.RED, shown(screen).getPixel(129, 50));

        screen.findViewById(R.id.btnimgeditdone).performClick();
        Bitmap result = Hill_FirstEditing_Screen.resultBitmap;
        // The composed result has main_rel's width.
        assertEquals(screen.main_rel.getWidth(), result.getWidth());
        View main = screen.main;
        // The centre of main in main_rel is its layout position plus half its size plus the
        // translation.
        int x = (int) (main.getLeft() + main.getWidth() / 2f + main.getTranslationX());
        int y = (int) (main.getTop() + main.getHeight() / 2f + main.getTranslationY());
        // At scale 2, 20 pixels right and down from the centre is the lower-left of the flipped
        // picture, which is blue; (2, 2) lies outside it and reads white.
        assertEquals(Color.BLUE, result.getPixel(x + 20, y + 20));
        assertEquals(Color.WHITE, result.getPixel(2, 2));
        assertTrue(screen.isFinishing());
        // Done finishes this screen and opens the second editing screen.
        AppFlow.next(screen, Hill_SecondEditing_Screen.class);
    }

    @Test
    public void textAddEditFontColourMoveResizeRotateDelete() {
        Hill_FirstEditing_Screen screen = open();
        screen.findViewById(R.id.btnimgcolor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an empty field, add shows a toast and the dialog stays open.
        dialog.findViewById(R.id.text_ADD).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.EditText_Custom)).setText("Hello");
        dialog.findViewById(R.id.text_ADD).performClick();
        assertFalse(dialog.isShowing());
        // The new box becomes the static activeTextView and a child of main_rel.
        TextArtView text = Hill_FirstEditing_Screen.activeTextView;
        assertSame(screen.main_rel, text.getParent());
        assertEquals("Hello", text.getstring());
        frame();
        assertTrue(text.textView.getTextSize() > 10f);

        ViewGroup fonts = (ViewGroup) screen.typeface_view.getChildAt(0);
        // Font row 1 sets typefaces.get(1) on the box's TextView.
        fonts.getChildAt(1).findViewById(R.id.ffont1).performClick();
        assertSame(screen.typefaces.get(1), text.textView.getTypeface());
        // A touch at 3.5 swatch widths lands in swatch 3, so the box takes colorCodes[3] and
        // records position 3.
        touch(screen.colorSeekBar, MotionEvent.ACTION_DOWN, screen.colorSeekBar.swatchWidth() * 3.5f, 5);
        assertEquals(screen.colorCodes[3], text.getCurrentTextColor());
        assertEquals(3, text.getColorposition());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        // Dragging the text by (40, 30) shows up in leftMargin and topMargin.
        drag(text.textView, 5, 5, 45, 35);
        assertEquals(40, params.leftMargin);
        assertEquals(30, params.topMargin);
        frame();
        int width = text.getWidth();
        // A 30-pixel drag on the zoom button widens the box by 60, twice the drag.
        drag(text.zoomButton, 0, 0, 30, 0);
        assertEquals(width + 60, params.width);
        frame();
        int[] at = new int[2];
        screen.main_rel.getLocationOnScreen(at);
        // Screen coordinates: main_rel's place on screen plus the margin plus half the box.
        float cx = at[0] + params.leftMargin + text.getWidth() / 2f, cy = at[1] + params.topMargin + text.getHeight() / 2f;
        // From 50 right of the centre to 50 below it is a quarter turn clockwise, so rotation is
        // 90.
        drag(text.rotateButton, cx + 50, cy, cx, cy + 50);
        assertEquals(90f, text.getRotation(), 0.01f);
        // Turned a quarter, a drag to the left runs along the box's own height.
        frame();
        int height = text.getHeight();
        // At 90 degrees a 30-pixel drag to the left grows the height by 60.
        drag(text.zoomButton, 0, 0, -30, 0);
        assertEquals(height + 60, params.height);

        // Two quick taps open a new edit dialog that holds the box's current text.
        touch(text.textView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(text.textView, MotionEvent.ACTION_UP, 5, 5);
        touch(text.textView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(text.textView, MotionEvent.ACTION_UP, 5, 5);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, edit);
        EditText field = edit.findViewById(R.id.EditText_Custom);
        assertEquals("Hello", field.getText().toString());
        field.setText("Bye");
        edit.findViewById(R.id.text_ADD).performClick();
        assertEquals("Bye", text.getstring());
        // With a second box added, the first box's own edit button still edits the first.
        screen.findViewById(R.id.btnimgcolor).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.EditText_Custom)).setText("Two");
        add.findViewById(R.id.text_ADD).performClick();
        // The second box is now the active one, yet the first box's edit button opens its text,
        // Bye.
        text.editButton.performClick();
        field = ShadowDialog.getLatestDialog().findViewById(R.id.EditText_Custom);
        assertEquals("Bye", field.getText().toString());

        // Close detaches the box from its parent.
        text.closeButton.performClick();
        assertEquals(null, text.getParent());
    }

    @Test
    public void stickerPanelListsStickersAndTapAddsMovableSticker() {
        Hill_FirstEditing_Screen screen = open();
        screen.findViewById(R.id.btnimgsticker).performClick();
        // One cell is shown for each file in the unpacked Sticker folder.
        assertEquals(View.VISIBLE, screen.imgstcklay.getVisibility());
        ViewGroup row = (ViewGroup) screen.stickerRecyclerView.getChildAt(0);
        assertEquals(new File(screen.getFilesDir(), "HillAssetsData/Sticker").list().length, row.getChildCount());
        // Tapping the first cell adds one sticker to the static stickerView.
        row.getChildAt(0).findViewById(R.id.stickerimg).performClick();
        StickerView stickers = Hill_FirstEditing_Screen.stickerView;
        assertEquals(1, stickers.stickers.size());
        // A touch off the sticker is left to the picture below it.
        View main = screen.main;
        // The drag starts 5 pixels inside main's corner, away from the sticker, and moves main by
        // 10.
        drag(screen.main_rel, main.getLeft() + 5, main.getTop() + 5, main.getLeft() + 15, main.getTop() + 5);
        assertEquals(10f, main.getTranslationX(), 0.01f);
        float[] c = stickers.stickers.get(0).corners();
        // corners() holds x,y pairs. The centre is the midpoint of points 0 and 2, and the side is
        // the x gap between points 0 and 1.
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2, side = c[2] - c[0];
        // Dragging from the centre by (20, 10) moves the first corner by the same amount.
        drag(stickers, x, y, x + 20, y + 10);
        assertEquals(c[0] + 20, stickers.current.corners()[0], 0.01f);
        assertEquals(c[1] + 10, stickers.current.corners()[1], 0.01f);
        // Fingers 20 apart spread to 40 double the side.
        pinch(stickers, x + 20, y + 10, 20, 40);
        float[] d = stickers.current.corners();
        assertEquals(2 * side, d[2] - d[0], 0.01f);
    }

    @Test
    public void opacityIsLiveAndAdjustAppliesToUnadjustedPictureAndErasedOne() {
        Hill_FirstEditing_Screen screen = open();
        screen.findViewById(R.id.btnimgadjust).performClick();
        frame();
        // Half the bar is applied to main's image alpha right away; the release still starts the
        // background task.
        slide(screen.SB_Opacity, 0.5f);
        assertEquals(screen.SB_Opacity.getProgress(), screen.main.getImageAlpha());
        assertTrue(screen.main.getImageAlpha() < 200);
        awaitTask();

        // Three quarters of a 200-step bar is progress 150. The pixel stays red until the task
        // ends, then green rises while red stays at 255.
        slide(screen.SB_Bright, 0.75f);
        assertEquals(150, screen.SB_Bright.getProgress());
        assertEquals(Color.RED, shown(screen).getPixel(50, 50));
        awaitTask();
        int lighter = shown(screen).getPixel(50, 50);
        assertTrue(Color.green(lighter) > 50);
        assertEquals(255, Color.red(lighter));
        // Flipped while adjusted: erase starts from the flipped, unadjusted picture, and what it
        // hands back gets the bars' values.
        screen.findViewById(R.id.btnimgedit).performClick();
        screen.findViewById(R.id.btnimgeditflip).performClick();
        screen.findViewById(R.id.btnimgediterase).performClick();
        Hill_EraseImg_Screen erase = AppFlow.next(screen, Hill_EraseImg_Screen.class);
        assertEquals(Color.GREEN, erase.eraseView.bitmap.getPixel(50, 50));
        erase.findViewById(R.id.btnerasedone).performClick();
        AppFlow.giveResult(screen, erase);
        // The returned picture is adjusted again in the background, so the flipped green gains red
        // once that dialog closes.
        AppFlow.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        int lighterGreen = shown(screen).getPixel(50, 50);
        assertTrue(Color.red(lighterGreen) > 50);
        assertEquals(255, Color.green(lighterGreen));
        // Set back: the flipped picture as it was, not darkened twice.
        screen.findViewById(R.id.btnimgadjust).performClick();
        frame();
        // The middle, progress 100, is neutral brightness, so the pixel goes back to pure green.
        slide(screen.SB_Bright, 0.5f);
        awaitTask();
        assertEquals(Color.GREEN, shown(screen).getPixel(50, 50));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Hill_FirstEditing_Screen screen = open();
        // Back only shows the question; the screen finishes only after the positive button.
        screen.findViewById(R.id.btnimgeditback).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", shadowOf(ask).getMessage().toString());
        assertFalse(screen.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
