/*
 * Confirms the text dialog on Hill_FirstEditing_Screen. Empty input keeps the dialog open and
 * shows a toast; any other input closes it. When the screen's isEditingText flag is set, the
 * static activeTextView is matched against screen.textItems by view id and that item is updated.
 * Otherwise a new TextArtView gets the next selectedIndex as its id and is registered in both
 * main_rel and textItems.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;

public final class TextDialogConfirmListener implements View.OnClickListener {
    public final Hill_FirstEditing_Screen screen;
    public final EditText text;
    public final Dialog dialog;
    public TextDialogConfirmListener(Hill_FirstEditing_Screen screen, EditText text, Dialog dialog) {

        this.screen = screen;
        this.text = text;
        this.dialog = dialog;
    }

    @Override

    public final void onClick(View view) {
        // Comparing with an empty string matches only empty text, so input made only of spaces is
        // accepted.
        if (!text.getText().toString().equalsIgnoreCase("")) {
            dialog.dismiss();
            if (screen.isEditingText) {
                screen.isEditingText = false;
                String string = text.getText().toString();
                int id = Hill_FirstEditing_Screen.activeTextView.getId();
                // If no item has this id, the loop ends and the method returns without applying
                // the text.
                for (int i = 0; i < screen.textItems.size(); i++) {
                    if (id == ((TextArtView) screen.textItems.get(i)).getId()) {
                        Hill_FirstEditing_Screen.activeTextView = (TextArtView) screen.textItems.get(i);
                        Hill_FirstEditing_Screen.activeTextView.setstring(string);
                        // Color colorPosition = get position of colorview from Colorlist.
                        Hill_FirstEditing_Screen.activeTextView.setColorposition(Hill_FirstEditing_Screen.activeTextView.getColorposition());
                        // The color position must be a valid index into colorCodes.
                        Hill_FirstEditing_Screen.activeTextView.setColorText(screen.colorCodes[Hill_FirstEditing_Screen.activeTextView.getColorposition()]);
                        // text style position = get position of text style from Typeface Array.
                        Hill_FirstEditing_Screen.activeTextView.setfontstyleposition(Hill_FirstEditing_Screen.activeTextView.getfontstyleposition());

                        // -1 marks an item with no chosen font, and that item keeps its current
                        // typeface.
                        if (Hill_FirstEditing_Screen.activeTextView.getfontstyleposition() >= 0) {
                            Hill_FirstEditing_Screen.activeTextView.textView.setTypeface((Typeface) screen.typefaces.get(Hill_FirstEditing_Screen.activeTextView.getfontstyleposition()));
                        }
                        screen.isEditingText = false;
                        return;
                    }
                }
            } else {
                String string = text.getText().toString();
                TextArtView textArt = new TextArtView(screen, screen);
                Hill_FirstEditing_Screen.activeTextView = textArt;
                int i = screen.selectedIndex;
                // The counter is incremented first and the new value becomes the id, so a counter
                // of 4 gives id 5.
                screen.selectedIndex = i + 1;
                Hill_FirstEditing_Screen.activeTextView.setColorText(-1);
                Hill_FirstEditing_Screen.activeTextView.setId(screen.selectedIndex);
                Hill_FirstEditing_Screen.activeTextView.setnum(2);
                // This placeholder is replaced below whenever the entered string is non-empty,
                // which the first check already requires.
                Hill_FirstEditing_Screen.activeTextView.setstring("Double Tap To Enter Text");
                if (!string.equalsIgnoreCase("")) {
                    if (!string.equals("")) {
                        Hill_FirstEditing_Screen.activeTextView.setstring(string);
                        // New text starts as opaque black (-16777216) at colour index 37, with no
                        // font (-1).
                        Hill_FirstEditing_Screen.activeTextView.setColorText(-16777216);
                        Hill_FirstEditing_Screen.activeTextView.setColorposition(37);
                        Hill_FirstEditing_Screen.activeTextView.setfontstyleposition(-1);
                    }
                    screen.clearFocusAndHideKeyboard();
                    Hill_FirstEditing_Screen.fontLay.setVisibility(View.VISIBLE);
                    Hill_FirstEditing_Screen.stickerView.setShowBorder(false);
                    Hill_FirstEditing_Screen.stickerView.setShowIcons(false);
                    textArt.setfontstyleposition(-1);
                    textArt.setColorposition(37);
                    // The item is added to both the layout and textItems so the edit path can
                    // later find it by id.
                    screen.main_rel.addView(textArt);
                    screen.textItems.add(textArt);
                    screen.colorSeekBar.setSelection(Hill_FirstEditing_Screen.activeTextView.getColorposition());
                    // This sets lastSelection to -1, so after the notify no font row is
                    // highlighted.
                    screen.lastSelection = Hill_FirstEditing_Screen.activeTextView.getfontstyleposition();
                    if (screen.fontRecyclerViewAdapter != null) {
                        screen.fontRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    // Tapping the new item runs the type 0 selection handler.
                    textArt.setOnClickListener(new StickerClickListener(textArt, screen));

                }
                return;
            }
            return;
        }
        // Reached only for empty input, and the dialog stays open.
        Toast.makeText(screen, "Please Enter Text", 0).show();
    }

}
