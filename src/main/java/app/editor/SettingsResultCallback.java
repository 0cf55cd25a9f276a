package app.editor;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback of Hill_Main_Screen.permissionLauncher (back from the app's settings page).
 * Nothing to do: the next home button tap asks for the permission again.
 */
public final class SettingsResultCallback implements ActivityResultCallback {
    public final int code;

    public SettingsResultCallback(int code) {
        this.code = code;
    }

    @Override
    public final void onActivityResult(Object result) {
    }
}
