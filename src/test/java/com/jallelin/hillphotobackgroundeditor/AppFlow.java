package com.jallelin.hillphotobackgroundeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import util.AppHelper;

/** Test helper: drives the app from its launcher screen the way a user does. */
public final class AppFlow {
    /** The gallery Uri (a MediaStore row) the last pickPhoto picked. */
    public static Uri PICKED;

    /** The launcher activity, set up with POST_NOTIFICATIONS granted and the asset zip unpacked. */
    public static Hill_Main_Screen home() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A device has an external volume (the app's media folder lives there); Robolectric starts with
        // none, and its temp base outlives a test, so each start gets a fresh one.
        ShadowEnvironment.reset();
        ShadowEnvironment.addExternalDir("sdcard" + System.nanoTime());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Hill_Main_Screen.class.getName(), launch.getComponent().getClassName());
        Hill_Main_Screen home = Robolectric.buildActivity(Hill_Main_Screen.class, launch).setup().get();
        waitFor(() -> AppHelper.preferences.getBoolean("setAllAssetsSave", false));
        return home;
    }

    /** Idles the main looper until done holds (background threads are real), 20 s at most. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(10_000_000L);
        }
    }

    /** 200x200: red top-left, green top-right, blue bottom-left, yellow bottom-right. */
    public static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(i % 2 * 100, i / 2 * 100, i % 2 * 100 + 100, i / 2 * 100 + 100, paint);
        }
        return photo;
    }

    /** The newest activity `from` started, checked to be `type`, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished child's result code and data to the parent. */
    public static void giveResult(Activity parent, Activity child) {
        ShadowActivity shadowChild = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadowChild.getResultCode(), shadowChild.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gallery button, the photo picked from the gallery, the cut screen opened on it. */
    public static Hill_FreeHandCut_Screen pickPhoto(Hill_Main_Screen home, Bitmap photo) {
        return pickPhoto(home, photo, 0);
    }

    /** The same, the photo stored in the gallery's MediaStore with that orientation (degrees). */
    public static Hill_FreeHandCut_Screen pickPhoto(Hill_Main_Screen home, Bitmap photo, int orientation) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        row.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
        PICKED = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = home.getContentResolver().openOutputStream(PICKED)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        home.findViewById(R.id.btngallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        return next(home, Hill_FreeHandCut_Screen.class);
    }
}
