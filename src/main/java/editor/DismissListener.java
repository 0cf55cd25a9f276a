package editor;

import android.content.DialogInterface;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;

/**
 * After the adjust progress dialog closes: redraws the picture with its new pixels.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Hill_FirstEditing_Screen screen;

    public DismissListener(Hill_FirstEditing_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        screen.main.invalidate();
    }
}
