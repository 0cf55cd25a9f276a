/*
 * Each instance is tied to one row by position and to one behaviour by code. The adapter field is
 * cast for each code, so code 4 needs an ImageGridAdapter, and the other codes need an
 * ItemListAdapter whose screen matches the branch. Branches that change what rows show call
 * notifyDataSetChanged so the rows rebind.
 */
package app.editor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_OverLay_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_Preview_Screen;

/**
 * Click on one item of a list. Code 2 applies a font row to the active text, 3 adds a sticker,
 * 4 opens a saved picture (or toggles it in select mode), 5 shows an overlay effect.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int code;

    public ItemClickListener(Object adapter, int position, int code) {
        this.adapter = adapter;
        this.position = position;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 2: {
                ItemListAdapter list = (ItemListAdapter) adapter;
                Hill_FirstEditing_Screen screen = (Hill_FirstEditing_Screen) list.screen;
                // With no active text box the font is not applied, but lastSelection still records
                // the row.
                if (Hill_FirstEditing_Screen.activeTextView != null) {
                    Hill_FirstEditing_Screen.activeTextView.textView.setTypeface((Typeface) list.items.get(position));
                    Hill_FirstEditing_Screen.activeTextView.setfontstyleposition(position);
                }
                screen.lastSelection = position;
                list.notifyDataSetChanged();
                return;
            }
            case 3: {
                ItemListAdapter list = (ItemListAdapter) adapter;
                // The items here are file paths; createFromPath returns null for a file it cannot
                // read.
                Hill_FirstEditing_Screen.stickerView.addSticker(Drawable.createFromPath((String) list.items.get(position)));
                return;
            }
            case 4: {
                ImageGridAdapter grid = (ImageGridAdapter) adapter;
                Hill_MyCreate_Screen screen = grid.screen;
                // In select mode a tap flips that picture's check state instead of opening it.
                // checkedStates runs parallel to the grid items by position.
                if (screen.isEditing) {
                    screen.checkedStates.set(position, !((Boolean) screen.checkedStates.get(position)));
                    grid.notifyDataSetChanged();
                    return;
                }
                Intent preview = new Intent(screen, Hill_Preview_Screen.class);
                preview.putExtra("imgPath", (String) grid.items.get(position));
                screen.startActivity(preview);
                // The creations screen closes once the preview starts.
                screen.finish();
                return;
            }
            default: {
                ItemListAdapter list = (ItemListAdapter) adapter;
                Hill_OverLay_Screen screen = (Hill_OverLay_Screen) list.screen;
                // The chosen overlay index is recorded. The row's file is decoded and shown at the
                // screen's current alpha, and the alpha seek bar appears.
                screen.effectIndex = position;
                screen.dis_effectimg.setImageBitmap(BitmapFactory.decodeFile((String) list.items.get(position)));
                screen.dis_effectimg.setAlpha(screen.alphavalue);
                screen.alphaseekbarlay.setVisibility(View.VISIBLE);
                list.notifyDataSetChanged();
            }
        }
    }
}
