package editor;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;

/**
 * Called by the ColorSlider with the touched swatch: colours the active text.
 */
public final class ColorPickerListener {
    public final Hill_FirstEditing_Screen screen;

    public ColorPickerListener(Hill_FirstEditing_Screen screen) {
        this.screen = screen;
    }

    public void onColorPicked(int color, int position) {
        if (Hill_FirstEditing_Screen.activeTextView != null) {
            Hill_FirstEditing_Screen.activeTextView.setColorText(color);
            Hill_FirstEditing_Screen.activeTextView.setColorposition(position);
        }
    }
}
