/*
 * Acts on the creations screen's shared state. Code 0 flips isEditing and sets the visibility of
 * the select-all and delete buttons from it. Codes 1 and 2 write one value into every
 * checkedStates entry and swap the select-all icon. Each path ends by asking the grid adapter to
 * rebind.
 */
package app.editor;

import android.view.View;

import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

/**
 * Creations selection: 0 turns select mode on or off (check boxes and the select-all / delete
 * buttons shown), 1 selects every picture, 2 none.
 */
public final class SelectionRunnable implements Runnable {
    public final Hill_MyCreate_Screen screen;
    public final int code;

    public SelectionRunnable(Hill_MyCreate_Screen screen, int code) {
        this.screen = screen;
        this.code = code;
    }

    @Override
    public final void run() {
        if (code == 0) {
            screen.isEditing = !screen.isEditing;
            int visibility = screen.isEditing ? View.VISIBLE : View.GONE;
            screen.selectAllButton.setVisibility(visibility);
            screen.deleteButton.setVisibility(visibility);
        } else {
            // Any code other than 0 and 1 clears the selection, as 2 does.
            screen.allSelected = code == 1;
            // An empty list leaves nothing to set, but the flag and the icon still change.
            for (int i = 0; i < screen.checkedStates.size(); i++) {
                screen.checkedStates.set(i, screen.allSelected);
            }
            screen.selectAllButton.setImageResource(screen.allSelected ? R.drawable.ic_deselect_all : R.drawable.ic_select_all);
        }
        screen.imageAdapter.notifyDataSetChanged();
    }
}
