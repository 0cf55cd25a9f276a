package app.common;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

import app.editor.ConfirmDialogListener;

/**
 * Back callback of every screen. The code is the screen's exit mode: 9, 11 and 13 close the
 * screen, 10 and 12 go back to home and creations, any other code asks first through
 * ConfirmDialogListener with the code as its mode.
 */
public final class ActivityHolder extends OnBackPressedCallback {
    public final AppCompatActivity activity;
    public final int code;

    public ActivityHolder(AppCompatActivity activity, boolean enabled, int code) {
        super(enabled);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (code) {
            case 9:
            case 11:
            case 13:
                activity.finish();
                return;
            case 10:
                activity.startActivity(new Intent(activity, Hill_Main_Screen.class));
                activity.finish();
                return;
            case 12:
                activity.startActivity(new Intent(activity, Hill_MyCreate_Screen.class));
                activity.finish();
                return;
            default:
                ConfirmDialogListener listener = new ConfirmDialogListener(code, this);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DimAlertDialog);
                builder.setMessage("Do you want to exit?");
                builder.setPositiveButton("Yes", listener);
                builder.setNegativeButton("No", listener);
                builder.show();
        }
    }
}
