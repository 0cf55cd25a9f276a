package app.editor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.jallelin.hillphotobackgroundeditor.Hill_EraseImg_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

/**
 * Click holder keyed by code. 0: the erase screen's reset asks first (ConfirmDialogListener mode
 * 4 reads screen back). 1: a grid check box stores its state for the picture whose position is
 * its id. 4: a tap beside the check box clicks it.
 */
public final class EraseHolder implements View.OnClickListener {
    public final int code;
    public final Object screen;

    public EraseHolder(int code, Object screen) {
        this.code = code;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder((Hill_EraseImg_Screen) screen, R.style.DimAlertDialog);
                builder.setMessage("Do you want to reset?");
                builder.setPositiveButton("Yes", new ConfirmDialogListener(4, this));
                builder.setNegativeButton("No", null);
                builder.show();
                return;
            case 1:
                CheckBox checkBox = (CheckBox) view;
                ((ImageGridAdapter) screen).screen.checkedStates.set(checkBox.getId(), checkBox.isChecked());
                return;
            default:
                ((GridItemHolder) screen).checkBox.performClick();
        }
    }
}
