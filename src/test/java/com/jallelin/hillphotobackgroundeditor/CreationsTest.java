/*
 * Robolectric tests for the saved-pictures flow, starting each time from the launcher. Each test
 * writes numbered copies of the four-colour test photo into Hill_Main_Screen.appMediaDir and then
 * opens the creations screen. It checks the listing order, the empty state, multi-select with
 * confirmed delete, the preview's share and delete, and the back chain. The helpers build a grid
 * cell to reach its holder, tap a button and let posted work run, and answer the latest alert
 * dialog.
 */
package com.jallelin.hillphotobackgroundeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.editor.GridItemHolder;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /** Home, `count` saved pictures in the media folder, then the creations button. */
    private static Hill_MyCreate_Screen creations(int count) throws Exception {
        Hill_Main_Screen home = AppFlow.home();
        for (int i = 1; i <= count; i++) {
            // Each picture is the 200x200 test photo, saved as PNG.
            try (FileOutputStream out = new FileOutputStream(saved(i))) {
                AppFlow.photo().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        home.findViewById(R.id.btncreation).performClick();
        // The creations button finishes the launcher as it opens the next screen.
        assertTrue(home.isFinishing());
        return AppFlow.next(home, Hill_MyCreate_Screen.class);
    }

    private static String saved(int i) {
        // Index i gives IMG_(1000+i).png, for example 3 gives IMG_1003.png.
        return new File(Hill_Main_Screen.appMediaDir, "IMG_" + (1000 + i) + ".png").getAbsolutePath();
    }

    private static GridItemHolder cell(Hill_MyCreate_Screen screen, int position) {
        // With a null convertView the adapter builds a fresh row, and its tag is the holder whose
        // views the tests click directly.
        return (GridItemHolder) screen.imageAdapter.getView(position, null, screen.creationGrid).getTag();
    }

    private static void tap(Hill_MyCreate_Screen screen, int id) {
        screen.findViewById(id).performClick();
        // idleFor also moves the clock 100 ms, so work the tap posted with a short delay runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void answer(int button) {
        // Idling after the click lets the dialog's listener finish before the next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridListsNewestFirstAndTapOpensPreview() throws Exception {
        Hill_MyCreate_Screen screen = creations(3);
        // Files 1001 to 1003 are listed in reverse: the highest number, the newest, comes first.
        assertEquals(Arrays.asList(saved(3), saved(2), saved(1)), screen.imagePaths);
        assertEquals(3, screen.creationGrid.getAdapter().getCount());
        assertEquals(View.GONE, screen.noImageText.getVisibility());
        // Position 0 is saved(3), and the preview screen gets that path.
        cell(screen, 0).itemLayout.performClick();
        assertEquals(saved(3), AppFlow.next(screen, Hill_Preview_Screen.class).imagePath);
    }

    @Test
    public void emptyFolderShowsNoImageText() throws Exception {
        Hill_MyCreate_Screen screen = creations(0);
        assertEquals(View.VISIBLE, screen.noImageText.getVisibility());
        assertEquals(View.GONE, screen.creationGrid.getVisibility());
    }

    @Test
    public void selectAllNoneThenDeleteChosenAfterYes() throws Exception {
        Hill_MyCreate_Screen screen = creations(3);
        tap(screen, R.id.select_img);
        assertEquals(View.VISIBLE, cell(screen, 0).checkBox.getVisibility());
        tap(screen, R.id.imgSelAll);
        assertEquals(Arrays.asList(true, true, true), screen.checkedStates);
        // After select-all the button shows the deselect-all icon; a second tap clears every box.
        assertEquals(R.drawable.ic_deselect_all, shadowOf(screen.selectAllButton.getDrawable()).getCreatedFromResId());
        tap(screen, R.id.imgSelAll);
        assertEquals(Arrays.asList(false, false, false), screen.checkedStates);
        // Cell 0 (saved(3)) is chosen by its checkbox and cell 2 (saved(1)) by its layout, so both
        // ways of toggling are used.
        cell(screen, 0).checkBox.performClick();
        cell(screen, 2).itemLayout.performClick();
        tap(screen, R.id.img_delsel);
        // Declining must leave every file in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(saved(3)).exists());
        tap(screen, R.id.img_delsel);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only the unchosen middle picture is left, in the list, in the adapter and on disk.
        assertEquals(Collections.singletonList(saved(2)), screen.imagePaths);
        assertEquals(1, screen.creationGrid.getAdapter().getCount());
        assertFalse(new File(saved(3)).exists() || new File(saved(1)).exists());
        assertTrue(new File(saved(2)).exists());
    }

    @Test
    public void deleteWithNoneChosenSaysSoThenDeletingAllEmptiesGrid() throws Exception {
        Hill_MyCreate_Screen screen = creations(1);
        tap(screen, R.id.select_img);
        // With nothing chosen, delete shows a toast instead of a dialog.
        tap(screen, R.id.img_delsel);
        assertEquals("Image not selected", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.imgSelAll);
        tap(screen, R.id.img_delsel);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(saved(1)).exists());
        // Deleting the last picture swaps the grid for the no-image text.
        assertEquals(View.VISIBLE, screen.noImageText.getVisibility());
    }

    @Test
    public void previewSharesThroughFileProviderAndDeletes() throws Exception {
        Hill_MyCreate_Screen screen = creations(2);
        cell(screen, 0).itemLayout.performClick();
        Hill_Preview_Screen preview = AppFlow.next(screen, Hill_Preview_Screen.class);
        assertNotNull(preview.display_image.getDrawable());
        preview.btndisimgshare.performClick();
        // Share starts a chooser whose EXTRA_INTENT is the real send intent. Its stream Uri must
        // open through the content resolver and decode to the 200-pixel photo.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = preview.getContentResolver().openInputStream(stream)) {
            assertEquals(200, BitmapFactory.decodeStream(in).getWidth());
        }
        preview.btndisimgdelte.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(saved(2)).exists());
        // Deleting from the preview reopens creations with only the other file.
        Hill_MyCreate_Screen after = AppFlow.next(preview, Hill_MyCreate_Screen.class);
        assertEquals(Collections.singletonList(saved(1)), after.imagePaths);
    }

    @Test
    public void backGoesPreviewToCreationsToHomeToClosed() throws Exception {
        Hill_MyCreate_Screen screen = creations(1);
        cell(screen, 0).itemLayout.performClick();
        Hill_Preview_Screen preview = AppFlow.next(screen, Hill_Preview_Screen.class);
        preview.btndisimgback.performClick();
        assertTrue(preview.isFinishing());
        Hill_MyCreate_Screen again = AppFlow.next(preview, Hill_MyCreate_Screen.class);
        // Back leads from the preview to creations, then to home, then home closes; each step is
        // checked through the activity it starts.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        Hill_Main_Screen home = AppFlow.next(again, Hill_Main_Screen.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
