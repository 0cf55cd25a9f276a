/*
 * Runs the home screen: it wires the camera, gallery, creations and more-menu buttons to onClick
 * and starts the camera or gallery through activity-result launchers whose results go to
 * MainScreenCallback. onCreate builds a native ad only when AppHelper.shouldShowAds allows it,
 * sizes the status-bar spacer, and on first run shows a progress dialog while FileTask unpacks the
 * bundled asset archive on a background thread. It also clears static flags used by the editing
 * screens, creates the app media folder, and arms the daily 9:30 reminder that
 * Hill_NotificationDisplay later re-arms. The public static fields are shared with the other
 * screens.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.internal.ads.cl;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.wp;

import app.editor.MainScreenCallback;
import app.editor.NativeAdListener;
import app.editor.PermissionResultCallback;
import app.editor.MoreMenuClickListener;
import app.editor.PermissionDialogListener;
import app.editor.FileTask;
import app.editor.SettingsResultCallback;

import j3.d_2;
import j3.e_2;

import j6.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import p2.l_2;

import p3.d0_2;
import p3.r2_2;
import p3.s2_2;

import app.common.ActivityHolder;

import util.AppHelper;

import y3.c_2;

public class Hill_Main_Screen extends AppCompatActivity implements View.OnClickListener {
    public static Bitmap backgroundBitmap;
    public File appMediaFolder;
    /**
     * Set in onCreate to the first external media dir plus the app name; Hill_MyCreate_Screen
     * lists saved images from here. Because it is static, it stays null until this activity's
     * onCreate has run in the current process.
     */
    public static String appMediaDir;
    public LinearLayout bottomAdsLayout;
    public static Boolean editorFlag = false;
    public ImageView cameraButton, galleryButton, creationButton, optionMenuButton;
    public PopupWindow moreMenuPopup;
    public ProgressDialog loadingDialog;
    public c_2 nativeAdRef;
    public LinearLayout nativeExitLayout;
    public final ActivityHolder baseCallback =
            new ActivityHolder(this, true, 9);

    /**
     * Set to true just before the camera or gallery is launched below.
     */
    public static boolean isPickingImage = false;
    /**
     * Millisecond timestamp in the name of the latest camera temp file, "temp<stamp>.jpg" in
     * getFilesDir().
     */
    public static String tempFileStamp;
    public static boolean pendingRequest = false;

    /**
     * The launchers are registered during field initialisation, because registerForActivityResult
     * must be called before the activity reaches STARTED. MainScreenCallback is told apart by
     * index: 0 for the gallery, 1 for the camera, and 2 for the native-ad callback in onCreate.
     */
    public final ActivityResultLauncher galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MainScreenCallback(this, 0));
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MainScreenCallback(this, 1));//for camera
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new SettingsResultCallback(8));

    /**
     * This is to delete the Directory from app
     */
    public static void deleteRecursively(File file) {
        // Deletes depth-first, so each directory is already empty when its own delete runs;
        // File.delete does not remove a non-empty directory. The boolean results are ignored.
        if (file.isDirectory())
            for (File child : file.listFiles())
                deleteRecursively(child);

        file.delete();
    }

    /**
     * Shows a hint or a settings dialog when the notification permission is not granted
     */
    public final void requestNotificationPermission() {
        // The string comparison is always true, so the first clause reduces to SDK_INT >= 33.
        // Below 33 the settings dialog is always shown. On 33+ the toast appears only when the
        // rationale check returns true.
        if (!(Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.POST_NOTIFICATIONS"))
                && shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            Toast.makeText(this, "Please allow the permission", Toast.LENGTH_SHORT).show();
        } else {
            // Both buttons share PermissionDialogListener and are told apart by index (1 opens
            // settings, 0 is "Later"). Because the dialog is not cancelable, only a button can
            // close it.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.DimAlertDialog);
            dialogBuilder.setMessage("Please allow the permission or you can't use this application");
            dialogBuilder.setPositiveButton("Open settings", new PermissionDialogListener(this, 1));
            dialogBuilder.setNegativeButton("Later", new PermissionDialogListener(this, 0));
            Dialog alertDialog = dialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Captures the photo using camera
     */
    public final void openCamera() {
        // The flag and stamp are set before launching, so they are in place when the camera result
        // arrives.
        isPickingImage = true;
        Hill_Main_Screen.tempFileStamp = String.valueOf(System.currentTimeMillis());
        // If createNewFile fails, the error is only printed and the camera intent is still
        // launched for the same path.
        File file = new File(getFilesDir(), "temp" + Hill_Main_Screen.tempFileStamp + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes into a content URI from FileProvider. The authority is the package
        // name plus ".provider", which has to match the provider declared for this app. The grant
        // flag lets the camera app use that URI.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                this.getPackageName() + ".provider", file));
        camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraLauncher.launch(camera);
    }

    public final File saveStreamToZip(InputStream inputStream) {
        // Fixed name in the files dir, so each call overwrites the previous copy.
        File outputFile = new File(getFilesDir() + "/HillAssetsData.zip");
        // Both streams are closed on the way out, whether the copy ends or fails.
        try (inputStream; OutputStream myOutput = new FileOutputStream(outputFile)) {

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of stream, which ends the loop; any positive count is written
            // as it is.
            while ((length = inputStream.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            return outputFile;
        } catch (IOException e) {
            Log.e("error", e.getMessage());
            return null;
        }
    }

    public final int readImageOrientation(Context context, Uri fileUri) {
        // Queries the single ORIENTATION column for the URI. The value is returned only when
        // exactly one row comes back; no cursor, zero or several rows, or any exception all give
        // -1. For example, one row holding 90 returns 90.
        try (Cursor cur = context.getContentResolver().query(fileUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            return cur != null && cur.getCount() == 1 && cur.moveToFirst() ? cur.getInt(0) : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    public final void extractAssetsData() {
        // Copies the asset "HillAssetsData.zip" to the files dir with saveStreamToZip and extracts
        // all of its entries into the files dir. ZipException and IOException are logged and not
        // rethrown, so the caller cannot tell whether extraction succeeded.
        AssetManager assetManager = getAssets();

        try {
            File zipfile = saveStreamToZip(assetManager.open("HillAssetsData.zip"));
            try {
                ZipFile zip = new ZipFile(zipfile);

                if (zip.isEncrypted()) {
                    zip.setPassword(new char[0]);
                }
                zip.extractAll(getFilesDir() + "/");
            } catch (ZipException e) {
                Log.e("error", e.getMessage());
            }
        } catch (IOException e) {
            Log.e("error", e.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hill_main_screen);

        // for ads
        new AppHelper(this);
        nativeExitLayout = findViewById(R.id.tv_nativeexit);
        bottomAdsLayout = findViewById(R.id.bottomads);

        // All native-ad setup runs only when shouldShowAds is true; otherwise the bottom ad area
        // is hidden.
        if (AppHelper.shouldShowAds(Hill_Main_Screen.this)) {
            bottomAdsLayout.setVisibility(View.VISIBLE);
            j3.c_2 adLoader = new j3.c_2(this, getString(R.string.pbe_native_id));
            d0_2 adLoaderDelegate = adLoader.b;
            MainScreenCallback nativeAdCallback = new MainScreenCallback(this, 2);
            // Each remote call has its own try, so a RemoteException in one step is logged and the
            // remaining steps and the final request still run.
            try {
                adLoaderDelegate.G2(new cl(1, nativeAdCallback));
            } catch (RemoteException e) {
                dh.W0("Failed to add google native ad listener", e);
            }
            l_2 optionsBuilder = new l_2();
            optionsBuilder.a = true;
            l_2 nativeAdOptions = new l_2(optionsBuilder);
            try {
                adLoaderDelegate.Z2(new jj(4, false, -1, false, 1, new r2_2(nativeAdOptions), false, 0, 0, false, 0));
            } catch (RemoteException e) {
                dh.W0("Failed to specify native ad options", e);
            }
            NativeAdListener adListener = new NativeAdListener();
            try {
                adLoaderDelegate.Q2(new s2_2(adListener));
            } catch (RemoteException e) {
                dh.W0("Failed to set AdListener.", e);
            }

            // The request is sent only after all listeners and options are registered on adLoader.
            d_2 adLoader1 = adLoader.a();
            e_2 adRequest = new e_2();
            adLoader1.a(new j3.f_2(adRequest));
        } else {
            bottomAdsLayout.setVisibility(View.GONE);
        }

        // Back presses go through ActivityHolder, constructed with this activity, true and the tag
        // 9.
        getOnBackPressedDispatcher().addCallback(baseCallback);

        ViewGroup.LayoutParams statusparams = ((ImageView) findViewById(R.id.statusimg1)).getLayoutParams();
        Resources resources = getResources();
        // Uses the platform "status_bar_height" dimen when it exists. Otherwise it falls back to
        // 24dp rounded up; for example, density 2.75 gives ceil(66.0) = 66 px.
        int statusHeightResource = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusparams.height = statusHeightResource > 0 ?
                resources.getDimensionPixelSize(statusHeightResource) :
                (int) Math.ceil(24 * resources.getDisplayMetrics().density);

        // Installs a VM policy built with no options set, replacing any VM policy that was in
        // place before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The asset unpack runs only while the "setAllAssetsSave" preference is false. The dialog
        // cannot be cancelled, and FileTask (tag 7) runs on a single background thread and is
        // handed a Handler bound to the main looper.
        if (!AppHelper.preferences.getBoolean("setAllAssetsSave", false)) {
            loadingDialog = new ProgressDialog(this, R.style.DimAlertDialog);
            loadingDialog.setMessage("Loading data...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(new FileTask(this, 7, handler));
            // Its thread ends once the task is done.
            executor.shutdown();
        }

        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        cameraButton = findViewById(R.id.btncamera);
        galleryButton = findViewById(R.id.btngallery);
        creationButton = findViewById(R.id.btncreation);
        optionMenuButton = findViewById(R.id.optionMenuBtn);

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        optionMenuButton.setOnClickListener(this);

        // Returning to the home screen resets the static state flags of the editing screens.
        Hill_FirstEditing_Screen.isLaunchingSubScreen = false;
        Hill_SecondEditing_Screen.reloadRequired = false;
        Hill_Main_Screen.editorFlag = false;

        // Finishes any free-hand cut screen still held in the static field and clears the
        // reference, so no stale instance is left behind.
        if (Hill_FreeHandCut_Screen.currentInstance != null) {
            Hill_FreeHandCut_Screen.currentInstance.finish();
            Hill_FreeHandCut_Screen.currentInstance = null;
        }

        // mkdir creates only the last path level, and its result is not checked.
        Hill_Main_Screen.appMediaDir = this.getExternalMediaDirs()[0] + "/" + this.getResources().getString(R.string.app_name);
        appMediaFolder = new File(Hill_Main_Screen.appMediaDir);
        if (!appMediaFolder.exists()) {
            appMediaFolder.mkdir();
        }
        // Runs on every onCreate. Request code 0 with FLAG_UPDATE_CURRENT replaces the earlier
        // alarm with the same intent instead of adding another.
        armReminder();
    }

    /**
     * Arms the daily reminder for the next 9:30; Hill_NotificationDisplay re-arms it each time it
     * fires, with the same PendingIntent (request code 0, same flags).
     */
    public final void armReminder() {
        Intent alarmIntent = new Intent(this, Hill_NotificationDisplay.class);
        // API 31 and above require an explicit mutability flag on a PendingIntent.
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        // Sets the alarm for 9:30:00 today, or tomorrow once that moment has passed. For example,
        // at 08:00 it fires today at 9:30; at 10:00, or at exactly 9:30:00, it moves to tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                PendingIntent.getBroadcast(this, 0, alarmIntent, flags | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public final void onDestroy() {
        // Runs only when nativeAdRef has been set. A RemoteException is logged and does not stop
        // super.onDestroy.
        if (nativeAdRef != null) {
            try {
                ((wp) nativeAdRef).a.v();
            } catch (RemoteException e) {
                dh.O0("", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btngallery:
                // On API 33 and above, the three main buttons first go through f_2.b with the
                // notification permission and a PermissionResultCallback tagged per action (1
                // gallery, 0 camera, 2 creations). Below 33, the action runs directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    f_2.b(this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            new PermissionResultCallback(this, 1));
                } else {
                    isPickingImage = true;
                    // Picks from the shared images collection, limited to image MIME types; the
                    // result goes to galleryLauncher's callback.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    galleryLauncher.launch(galleryIntent);
                }

                break;
            case R.id.btncamera:
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
                    f_2.b(this, perms,
                            new PermissionResultCallback(this, 0));
                } else {
                    openCamera();
                }
                break;
            case R.id.btncreation:
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
                    f_2.b(this, perms,
                            new PermissionResultCallback(this, 2));
                } else {
                    startActivity(new Intent(this, Hill_MyCreate_Screen.class));
                    // This screen is finished after the creations screen opens.
                    finish();
                }
                break;

            case R.id.optionMenuBtn:
                // A new popup is built on every tap.
                moreMenuPopup = new PopupWindow(this);
                // A background drawable together with focusable and outside-touchable lets a touch
                // outside the popup dismiss it.
                moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
                View view2 = getLayoutInflater().inflate(R.layout.dialog_morelayout, null);
                moreMenuPopup.setContentView(view2);
                LinearLayout shareLayout = view2.findViewById(R.id.ShareLayout);
                LinearLayout rateLayout = view2.findViewById(R.id.RateLayout);
                LinearLayout termsLayout = view2.findViewById(R.id.termsLayout);
                shareLayout.setOnClickListener(new MoreMenuClickListener(this, 0));
                rateLayout.setOnClickListener(new MoreMenuClickListener(this, 1));
                termsLayout.setOnClickListener(new MoreMenuClickListener(this, 2));
                moreMenuPopup.setFocusable(true);
                moreMenuPopup.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                moreMenuPopup.setOutsideTouchable(true);
                // Anchored under the menu button, shifted 1 px down.
                moreMenuPopup.showAsDropDown(view, 0, 1);
                break;
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also forwarded to f_2.a along with the platform handling.
        f_2.a(requestCode, permissions, grantResults);
    }
}
