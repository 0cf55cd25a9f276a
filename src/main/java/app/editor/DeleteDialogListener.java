package app.editor;

import android.content.DialogInterface;
import android.view.View;

import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Yes / No of the creations delete dialog: Yes deletes the selected files and drops them from
 * the grid (the empty text shows when none is left); No closes the dialog.
 */
public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final Hill_MyCreate_Screen screen;
    public final ArrayList selected;

    public DeleteDialogListener(Hill_MyCreate_Screen screen, ArrayList selected) {
        this.screen = screen;
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // imagePaths and checkedStates are parallel, so both lose the same positions.
        for (int i = screen.imagePaths.size() - 1; i >= 0; i--) {
            if (selected.contains(screen.imagePaths.get(i))) {
                new File((String) screen.imagePaths.get(i)).delete();
                screen.imagePaths.remove(i);
                screen.checkedStates.remove(i);
            }
        }
        screen.allSelected = false;
        screen.selectAllButton.setImageResource(R.drawable.ic_select_all);
        screen.imageAdapter.notifyDataSetChanged();
        if (screen.imagePaths.isEmpty()) {
            screen.creationGrid.setVisibility(View.GONE);
            screen.selectButton.setVisibility(View.GONE);
            screen.deleteButton.setVisibility(View.GONE);
            screen.selectAllButton.setVisibility(View.GONE);
            screen.noImageText.setVisibility(View.VISIBLE);
        }
    }
}
