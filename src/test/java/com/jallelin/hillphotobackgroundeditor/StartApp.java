/*
 * Drives the app one screen at a time, starting from AppFlow.home(). Each pass of the loop draws
 * the current activity into a PNG under the screens folder, with any dialog or popup that is
 * showing laid over it, and then clicks the view named by the next tap. find looks for that view
 * in the popup, then the dialog, then the screen. When the click starts an activity whose Intent
 * names a component, that activity is built and becomes the screen for the next pass; otherwise
 * the same screen is drawn again.
 */
package com.jallelin.hillphotobackgroundeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher screen and writes a PNG of each screen it shows:
 * mvn -q test -Dtest=StartApp [-Dtaps=btncreation,btncreationback]. Each name in taps is a view
 * id, clicked in the open popup, dialog or screen; a screen it starts is opened next. Not a test:
 * its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity screen = AppFlow.home();
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        // With no taps given, "".split(",") returns one empty name, so the loop writes only the
        // first PNG and stops.
        String[] taps = System.getProperty("taps", "").split(",");
        // There are at most taps.length + 1 passes. For example, taps=a,b writes PNGs for steps 0,
        // 1 and 2 and clicks twice.
        for (int step = 0; ; step++) {
            // The step prefix keeps the files in click order and keeps them apart when the same
            // screen class is drawn more than once.
            File png = new File(dir, step + "-" + screen.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                snapshot(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
            // An empty name ends the run early. For example, a,,b writes two PNGs and never clicks
            // b.
            if (step >= taps.length || taps[step].isEmpty()) {
                return;
            }
            find(screen, taps[step]).performClick();
            AppFlow.waitFor(() -> true);
            // getNextStartedActivity takes the Intent off the shadow's queue. Only an Intent that
            // names a component class is followed; any other started Intent leaves the current
            // screen in place.
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() carries the activity through create, start and resume so that its window
                // is laid out before it is drawn. The previous screen is left running.
                screen = Robolectric.buildActivity(type, started).setup().get();
                // Runs the tasks that the new screen posted to the main looper, so the next
                // snapshot shows their effect.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static View find(Activity screen, String name) {
        // getIdentifier returns 0 when no id has that name. The lookup falls back to the
        // platform's own ids, such as the buttons of a framework dialog.
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        if (id == 0) {
            id = screen.getResources().getIdentifier(name, "id", "android");
        }
        // Only the newest popup and the newest dialog are checked, and only while they are
        // showing. The first container that has the id wins, so a popup beats a dialog, and a
        // dialog beats the screen.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : null;
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            view = screen.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + name + " on " + screen.getClass().getSimpleName());
        }
        return view;
    }

    /** The screen's window, the open dialog drawn in its middle and the open popup at its top right. */
    private static Bitmap snapshot(Activity screen) {
        View window = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Dims the screen under the dialog with a partly transparent black, as a modal dialog
            // does.
            canvas.drawColor(0x99000000);
            // Centers the dialog. For example, a 1080-wide window and a 900-wide dialog give a
            // shift of 90.
            canvas.translate((window.getWidth() - dialogView.getWidth()) / 2f, (window.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            View popupView = popup.getContentView().getRootView();
            // This offset is added to any translation left by the dialog step, because both steps
            // use the same canvas.
            canvas.translate(window.getWidth() - popupView.getWidth(), 0);
            popupView.draw(canvas);
        }
        return bitmap;
    }
}
