package editor;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.jallelin.hillphotobackgroundeditor.Hill_Background_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_EraseImg_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;

/**
 * Takes the results of the screens Hill_FirstEditing_Screen opens: 0 background, 1 erase, 2 cut.
 * Only RESULT_OK changes the editing screen; any result ends the sub-screen flow.
 */
public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final Hill_FirstEditing_Screen screen;
    public final int code;

    public ActivityResultCallback(Hill_FirstEditing_Screen screen, int code) {
        this.screen = screen;
        this.code = code;
    }

    @Override
    public final void onActivityResult(Object result) {
        Hill_FirstEditing_Screen.isLaunchingSubScreen = false;
        if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (code == 0) {
            screen.mainbg.setImageBitmap(Hill_Background_Screen.selectedBackground);
        } else {
            // The erase and cut screens both hand their cut-out back in erasedBitmap.
            Hill_FirstEditing_Screen.bmp = Hill_EraseImg_Screen.erasedBitmap;
            screen.bmp1 = Hill_FirstEditing_Screen.bmp;
            screen.main.setImageBitmap(Hill_FirstEditing_Screen.bmp);
            // The adjust bars' values apply to the new picture, as releasing a bar does.
            screen.onStopTrackingTouch(screen.SB_Bright);
        }
    }
}
