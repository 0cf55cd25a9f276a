/*
 * Runs one button of the second editing screen's photo dialog, chosen by the code given at
 * construction, then dismisses the dialog whatever the code. The camera branch writes
 * Hill_Main_Screen.tempFileStamp before launching, so the stamp must stay unchanged until the
 * capture result comes back and the file is read. The gallery branch only launches a pick intent,
 * and any other code only closes.
 */
package app.editor;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_SecondEditing_Screen;

import java.io.File;
import java.io.IOException;

/**
 * Buttons of Hill_SecondEditing_Screen's echo dialog: code 0 camera, 1 gallery, 2 close. Every
 * button dismisses the dialog; the picked photo comes back to ActivityResultHandler 0 (camera)
 * or 1 (gallery).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Hill_SecondEditing_Screen screen;
    public final Dialog dialog;
    public final int code;

    public DialogClickListener(Hill_SecondEditing_Screen screen, Dialog dialog, int code) {
        this.screen = screen;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0: {
                // As on the home screen: the camera writes into files/temp<stamp>.jpg, which
                // handler 0 reads under the same stamp.
                Hill_Main_Screen.tempFileStamp = String.valueOf(System.currentTimeMillis());
                // The empty file is created before its URI is built and handed to the camera; an
                // IOException is only printed, and the launch still goes ahead.
                File file = new File(screen.getFilesDir(), "temp" + Hill_Main_Screen.tempFileStamp + ".jpg");
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority is the package name plus ".provider", which must match the
                // FileProvider the app declares, or getUriForFile throws.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", file));
                camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                screen.cameraLauncher.launch(camera);
                break;
            }
            case 1: {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                gallery.setType("image/*");
                screen.imgPickLauncher.launch(gallery);
                break;
            }
            default:
                break;
        }
        // Reached for every code, including the default close button, so the dialog never stays
        // open after a tap.
        dialog.dismiss();
    }
}
