/*
 * Handles taps on a TextArtView placed on Hill_FirstEditing_Screen, mostly by writing to that
 * screen's static fields and views. Selecting an item makes it the static activeTextView, hides
 * the sticker border and the other edit panels, and syncs the font list and colour bar to the
 * item's stored positions. Deleting goes through the item's parent layout. Editing sets
 * isEditingText, so TextDialogConfirmListener updates this item instead of adding a new one.
 */
package app.editor;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.ImageStickerClass.StickerView;
import com.jallelin.hillphotobackgroundeditor.R;

/**
 * Type 0 selects the text item and opens the font panel. Type 1 removes the item's self view
 * from its parent. Any other type reopens the text dialog to edit it.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final int type;
    public final Hill_FirstEditing_Screen screen;
    public final TextArtView item;

    public StickerClickListener(TextArtView item, Hill_FirstEditing_Screen screen, int type) {
        this.type = type;
        this.item = item;
        this.screen = screen;
    }

    /**
     * The two-argument form always gives type 0, the selection behaviour.
     */
    public StickerClickListener(TextArtView item, Hill_FirstEditing_Screen screen) {
        this.type = 0;
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        TextArtView textArt = item;
        switch (type) {
            case 0: {
                Hill_FirstEditing_Screen screen = this.screen;

                // activeTextView is static, so the selection is shared by every instance of the
                // screen class.
                Hill_FirstEditing_Screen.activeTextView = textArt;
                Hill_FirstEditing_Screen.activeTextView.bringToFront();
                Hill_FirstEditing_Screen.stickerView.setShowBorder(false);
                Hill_FirstEditing_Screen.stickerView.setShowIcons(false);
                Hill_FirstEditing_Screen.fontLay.setVisibility(View.VISIBLE);
                Hill_FirstEditing_Screen.color.setImageResource(R.drawable.text_press);
                screen.clearFocusAndHideKeyboard();
                int fontPosition = Hill_FirstEditing_Screen.activeTextView.getfontstyleposition();
                screen.lastSelection = fontPosition;
                // Rebinding the whole list lets ItemListAdapter recolour both the previously
                // selected font row and the new one.
                screen.fontRecyclerViewAdapter.notifyDataSetChanged();
                // A font position of -1, as given to new text items, skips the scroll.
                if (screen.lastSelection > -1) {
                    RecyclerView recyclerView = screen.typeface_view;
                    // Reads RecyclerView fields directly, so a suppressed layout skips the scroll
                    // and a missing LayoutManager only logs an error.
                    if (!recyclerView.mLayoutSuppressed) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.mLayout;
                        if (layoutManager == null) {
                            Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        } else {
                            layoutManager.smoothScrollToPosition(recyclerView, screen.lastSelection);
                        }
                    }
                }

                // Moves the colour bar to the item's stored colour index.
                screen.colorSeekBar.setSelection(Hill_FirstEditing_Screen.activeTextView.getColorposition());

                // close other edit views and show text font style views.
                screen.imgstcklay.setVisibility(View.GONE);
                screen.sticker.setImageResource(R.drawable.stickers_normal);
                screen.sticker.setBackgroundColor(Color.TRANSPARENT);
                screen.edit.setImageResource(R.drawable.edit_normal);
                screen.imgedit.setVisibility(View.GONE);
                Hill_FirstEditing_Screen.isopenadjust = false;
                Hill_FirstEditing_Screen.imgadjust.setVisibility(View.GONE);
                Hill_FirstEditing_Screen.adjust.setImageResource(R.drawable.adjust_normal);
                return;
            }
            case 1: {
                // The parent is cast to RelativeLayout, so any other parent type throws a
                // ClassCastException.
                textArt.parentLayout = (RelativeLayout) textArt.getParent();
                textArt.parentLayout.performClick();
                textArt.parentLayout.removeView(textArt.self);
                StickerView stickers = Hill_FirstEditing_Screen.stickerView;
                // Sets the fields directly rather than through the setters used in case 0, then
                // invalidate redraws the sticker view.
                stickers.showBorder = false;
                stickers.showIcons = false;
                stickers.invalidate();
                return;
            }
            default: {
                // Uses the screen stored in the item, not this listener's screen field.
                Hill_FirstEditing_Screen editingScreen = textArt.screen;
                Hill_FirstEditing_Screen.activeTextView = textArt;
                // TextDialogConfirmListener checks this flag to update the existing item by its
                // id.
                editingScreen.isEditingText = true;
                editingScreen.showTextDialog(editingScreen);
                return;
            }
        }

    }

}
