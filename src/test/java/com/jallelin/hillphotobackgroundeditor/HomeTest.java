/*
 * Robolectric tests drive the home screen through its first start, two permission refusals, a
 * picked or captured photo, the more menu and the daily reminder. Each test starts from
 * AppFlow.home(). It then checks what the screen leaves behind: asset folders, a saved preference,
 * the static Hill_Main_Screen.backgroundBitmap, started intents, dialogs, toasts, posted
 * notifications and scheduled alarms. The helpers refuse, menu and assertAtHalfPastNine hold steps
 * that more than one check repeats. Static fields outlive a screen, so a test clears
 * backgroundBitmap itself before it relies on its value.
 */
package com.jallelin.hillphotobackgroundeditor;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.Calendar;

import util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * After the first start, each of the four asset folders must be non-empty, the loading dialog
     * must be dismissed, the done flag must be saved and the media folder must exist.
     */
    @Test
    public void firstStartUnpacksDataOnceAndMakesMediaFolder() {
        Hill_Main_Screen home = AppFlow.home();
        for (String dir : new String[]{"Sticker", "typeface", "filter_effect", "Background"}) {
            assertTrue(dir, new File(home.getFilesDir(), "HillAssetsData/" + dir).list().length > 0);
        }
        assertFalse(home.loadingDialog.isShowing());
        assertTrue(AppHelper.preferences.getBoolean("setAllAssetsSave", false));
        assertTrue(new File(Hill_Main_Screen.appMediaDir).isDirectory());
        // A second home, built once the flag is saved, has no loading dialog at all, which shows
        // that the unpacking is not run again.
        assertNull(Robolectric.buildActivity(Hill_Main_Screen.class).setup().get().loadingDialog);
    }

    /**
     * A refusal with no rationale leads to a dialog whose positive button opens this app's details
     * in Settings. A refusal once a rationale is due leads only to a toast, and the gallery pick
     * is not started.
     */
    @Test
    public void refusedPermissionOffersSettingsThenHint() {
        Hill_Main_Screen home = AppFlow.home();
        shadowOf(home.getApplication()).denyPermissions(POST_NOTIFICATIONS);
        refuse(home, R.id.btncamera);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Please allow the permission"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click may post its work, so the looper is drained before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        // With the rationale flag set, the screen takes the toast branch instead of the dialog.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true);
        refuse(home, R.id.btngallery);
        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * Gives a single denied result for the request the click just made, reusing its request code
     * and permission array so the screen matches it as its own answer.
     */
    private static void refuse(Hill_Main_Screen home, int button) {
        home.findViewById(button).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void galleryPhotoOpensCutScreenTurnedByItsOrientation() {
        Hill_Main_Screen home = AppFlow.home();
        // The 90 passed with the photo is its orientation, which the screen must undo by turning
        // the picture.
        AppFlow.pickPhoto(home, AppFlow.photo(), 90);
        // The cut screen takes home's place, so leaving it starts home once.
        assertTrue(home.isFinishing());
        // A 90-degree turn brings the photo's bottom-left colour (blue) to the top-left and its
        // top-left colour (red) to the top-right.
        Bitmap picked = Hill_Main_Screen.backgroundBitmap;
        assertEquals(Color.BLUE, picked.getPixel(10, 10));
        assertEquals(Color.RED, picked.getPixel(190, 10));
    }

    @Test
    public void cameraCaptureOpensCutScreen() throws Exception {
        Hill_Main_Screen home = AppFlow.home();
        // The field is cleared first so that the cancelled result below can be seen to leave it
        // unset.
        Hill_Main_Screen.backgroundBitmap = null;
        home.findViewById(R.id.btncamera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(home).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(Hill_Main_Screen.backgroundBitmap);
        // The camera writes its capture through the Uri it was given.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            AppFlow.photo().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The same capture intent is answered again, now as a success, once the file behind its
        // Uri holds a picture.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        AppFlow.next(home, Hill_FreeHandCut_Screen.class);
        assertEquals(200, Hill_Main_Screen.backgroundBitmap.getWidth());
        int topLeft = Hill_Main_Screen.backgroundBitmap.getPixel(10, 10);
        // JPEG is lossy, so the top-left is checked as mostly red within a margin rather than as
        // exact red.
        assertTrue(Color.red(topLeft) > 200 && Color.blue(topLeft) < 60);
    }

    @Test
    public void moreMenuSharesRatesAndShowsPrivacy() throws Exception {
        Hill_Main_Screen home = AppFlow.home();
        String storeLink = "http://play.google.com/store/apps/details?id=" + home.getPackageName();
        menu(home, R.id.ShareLayout);
        // The share is wrapped in a chooser, so the real share intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(storeLink));
        menu(home, R.id.RateLayout);
        assertEquals(storeLink, shadowOf(home).getNextStartedActivity().getDataString());
        menu(home, R.id.termsLayout);
        Hill_Privacy_Screen privacy = AppFlow.next(home, Hill_Privacy_Screen.class);
        // Opening the asset proves the policy page ships with the app, so the URL loaded below
        // points at a real file.
        home.getAssets().open("JIT_privacypolicy.html").close();
        assertEquals("file:///android_asset/JIT_privacypolicy.html", shadowOf(privacy.wvprivacy).getLastLoadedUrl());
        privacy.btnprvback.performClick();
        assertTrue(privacy.isFinishing());
    }

    /**
     * The pop-up must show after the options button is pressed and close once a row is picked.
     */
    private static void menu(Hill_Main_Screen home, int row) {
        home.findViewById(R.id.optionMenuBtn).performClick();
        assertTrue(home.moreMenuPopup.isShowing());
        home.moreMenuPopup.getContentView().findViewById(row).performClick();
        assertFalse(home.moreMenuPopup.isShowing());
    }

    @Test
    public void reminderIsArmedThenPostsAndRearms() {
        Hill_Main_Screen home = AppFlow.home();
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        // Opening home arms exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarms.getScheduledAlarms().get(0);
        assertAtHalfPastNine(first.triggerAtTime);

        alarms.fireAlarm(first);
        // Draining the looper lets the fired alarm's work run and post the notification.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(Hill_Main_Screen.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // Firing leaves one alarm again, set to the same time of day, so the reminder repeats
        // daily.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertAtHalfPastNine(alarms.getScheduledAlarms().get(0).triggerAtTime);
    }

    /**
     * Checks that the time is in the future and falls at 9:30 local time, compared as minutes
     * since midnight: 9 * 60 + 30 = 570.
     */
    private static void assertAtHalfPastNine(long time) {
        assertTrue(time > System.currentTimeMillis());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        assertEquals(9 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
    }
}
