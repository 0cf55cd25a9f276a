/*
 * Does the slow step in run(), which is either extracting assets or drawing and writing the PNG.
 * Everything that touches dialogs, preferences or activities is posted to the handler, so the
 * handler should belong to the main looper. The activity must be the type its code expects, or the
 * cast fails. Any code other than 7 takes the save path.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_Preview_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_SecondEditing_Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.AppHelper;

/**
 * Background work that reports back on the handler. Code 7 unpacks the bundled data on first
 * run; code 8 saves the second editing screen's picture and opens its preview.
 */
public final class FileTask implements Runnable {
    public final Activity activity;
    public final int code;
    public final Handler handler;

    public FileTask(Activity activity, int code, Handler handler) {
        this.activity = activity;
        this.code = code;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (code == 7) {
            final Hill_Main_Screen screen = (Hill_Main_Screen) activity;
            screen.extractAssetsData();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    screen.loadingDialog.dismiss();
                    // The flag is written only after extractAssetsData returns, so it marks a
                    // finished extraction.
                    AppHelper.preferences.edit().putBoolean("setAllAssetsSave", true).apply();
                }
            });
            return;
        }
        final Hill_SecondEditing_Screen screen = (Hill_SecondEditing_Screen) activity;
        RelativeLayout layout = screen.maineditlay;
        // The layout is drawn at its current on-screen size, so it must already be laid out; a
        // zero width or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(picture));
        final File file = new File(Hill_Main_Screen.appMediaDir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, and the preview still opens with this path.
            Log.e("error", e.getMessage());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                screen.pd_etp.dismiss();
                Intent preview = new Intent(screen, Hill_Preview_Screen.class);
                preview.putExtra("imgPath", file.getAbsolutePath());
                screen.startActivity(preview);
                // The editor is finished, so it no longer sits behind the preview in the back
                // stack.
                screen.finish();
            }
        });
    }
}
