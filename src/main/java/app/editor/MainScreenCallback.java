/*
 * Decodes the photo, turns it upright, caps its size, hands the bitmap over through a static field
 * and then replaces home with the cut screen. Code 0 reads the gallery URI; any other code reads
 * the camera file, which depends on Hill_Main_Screen.tempFileStamp still holding the stamp used at
 * launch. Any exception while reading is swallowed and ends in the same toast as an image that
 * will not decode.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jallelin.hillphotobackgroundeditor.Hill_FreeHandCut_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;

import java.io.File;
import java.io.InputStream;

import helper.ExifHelper;

/**
 * Home screen callbacks. 0: gallery result, 1: camera result (both put the photo, upright, in
 * Hill_Main_Screen.backgroundBitmap and open the cut screen in place of home); 2: keeps the loaded native ad.
 */
public final class MainScreenCallback implements ActivityResultCallback, y3.b_2 {
    public final Hill_Main_Screen screen;
    public final int code;

    public MainScreenCallback(Hill_Main_Screen screen, int code) {
        this.screen = screen;
        this.code = code;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Only RESULT_OK (-1) goes on; a cancelled pick or capture changes nothing.
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (code == 0) {
                // The result intent's data is the content URI of the picked image.
                Uri uri = activityResult.getData().getData();
                // Decoded from the picked stream.
                try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // The orientation comes back in degrees for postRotate; 0 or less leaves the
                // bitmap as it is, and 90 turns a sideways portrait upright.
                int rotation = screen.readImageOrientation(screen, uri);
                if (rotation > 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // For 90 or 270 degrees the rotated copy swaps width and height.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                }
            } else {
                // This is the same path the launch side builds: the files directory plus
                // temp<stamp>.jpg.
                File file = new File(screen.getFilesDir(), "temp" + Hill_Main_Screen.tempFileStamp + ".jpg");
                bitmap = ExifHelper.rotateUpright(file, BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        } catch (Exception ignored) {
        }
        // Null covers an image that will not decode and any exception caught above.
        if (bitmap == null) {
            Toast.makeText(screen, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Either side over 2500 px halves the image once, as ActivityResultHandler does.
        if (bitmap.getWidth() > 2500 || bitmap.getHeight() > 2500) {
            // Integer halving, applied once: 3000x2000 becomes 1500x1000, and 6000x4000 becomes
            // 3000x2000, which is still over 2500.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
        }
        // The photo is handed over in a static field, not as an intent extra.
        Hill_Main_Screen.backgroundBitmap = bitmap;
        screen.startActivity(new Intent(screen, Hill_FreeHandCut_Screen.class));
        screen.finish();
    }

    @Override
    public final void a(y3.c_2 nativeAd) {
        // Stores the loaded native ad reference on the home screen.
        screen.nativeAdRef = nativeAd;
    }
}
