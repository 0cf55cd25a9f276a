/*
 * The granted value arrives as an Object and is unboxed to Boolean. A refusal goes back to the
 * home screen's request step whatever the code. On a grant, code 1 sets isPickingImage before
 * launching the gallery, and any code besides 0 and 1 opens creations and closes home.
 */
package app.editor;

import android.content.Intent;
import android.provider.MediaStore;

import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;

/**
 * Answer to the notification permission asked by a home button (0 camera, 1 gallery,
 * 2 creations): granted runs that button's action, refused shows the hint or settings dialog.
 */
public final class PermissionResultCallback implements j6.a_2 {
    public final Hill_Main_Screen screen;
    public final int code;

    public PermissionResultCallback(Hill_Main_Screen screen, int code) {
        this.screen = screen;
        this.code = code;
    }

    @Override
    public final void a(Object granted) {
        if (!((Boolean) granted)) {
            // A refusal asks again through the home screen, whichever button started the request.
            screen.requestNotificationPermission();
            return;
        }
        switch (code) {
            case 0:
                screen.openCamera();
                return;
            case 1:
                Hill_Main_Screen.isPickingImage = true;
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                screen.galleryLauncher.launch(galleryIntent);
                return;
            default:
                screen.startActivity(new Intent(screen, Hill_MyCreate_Screen.class));
                screen.finish();
        }
    }
}
