/*
 * Works on shared state from Hill_FirstEditing_Screen: the static color image view and the
 * instance flag isEditingText. It must be given that screen and the dialog it closes.
 */
package editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

/**
 * Code 2: the text dialog's close button. Closes the dialog and the keyboard, sets the text
 * tool icon back and leaves edit mode.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Hill_FirstEditing_Screen screen;
    public final int code;
    public final Dialog dialog;

    public DialogCloseListener(Hill_FirstEditing_Screen screen, int code, Dialog dialog) {
        this.screen = screen;
        this.code = code;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any code other than 2 makes the click do nothing.
        if (code != 2) {
            return;
        }
        ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        dialog.dismiss();
        Hill_FirstEditing_Screen.color.setImageResource(R.drawable.text_normal);
        Hill_FirstEditing_Screen.color.setBackgroundColor(Color.TRANSPARENT);
        // Cleared last, after the dialog and keyboard are gone.
        screen.isEditingText = false;
    }
}
