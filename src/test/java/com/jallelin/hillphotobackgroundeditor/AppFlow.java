package com.jallelin.hillphotobackgroundeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import util.AppHelper;

/** Test helper: drives the app from its launcher screen the way a user does. */
public final class AppFlow {
    /** The gallery Uri pickPhoto hands back. */
    public static final Uri PICKED = Uri.parse("content://media/external/images/media/7");

    /** The launcher activity, set up with POST_NOTIFICATIONS granted and the asset zip unpacked. */
    public static Hill_Main_Screen home() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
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
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(PICKED, () -> new ByteArrayInputStream(bytes));
        home.findViewById(R.id.btngallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        return next(home, Hill_FreeHandCut_Screen.class);
    }
}
