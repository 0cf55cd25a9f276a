/*
 * Each button gets its own instance, and every button dismisses the dialog. Only code 1 goes
 * further: it launches the app's system details page through permissionLauncher, so the return
 * reaches the callback registered with that launcher.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;

/**
 * Buttons of the "allow the permission" dialog: 1 opens the app's settings page, 0 closes it.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Hill_Main_Screen screen;
    public final int code;

    public PermissionDialogListener(Hill_Main_Screen screen, int code) {
        this.screen = screen;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (code == 1) {
            // The package:<name> URI points the settings intent at this app's own details page.
            screen.permissionLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", screen.getPackageName(), null)));
        }
    }
}
