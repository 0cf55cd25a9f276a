/*
 * Acts as the central editing screen. It takes Hill_FirstEditing_Screen.resultBitmap, publishes it
 * as the static currentBitmap that the tool screens read (Hill_OverLay_Screen uses it), and shows
 * it. Each tool button makes the reset button visible and then either launches a tool activity
 * through ActivityLauncher, with an ActivityResultHandler tagged by a number, or opens the photo
 * source dialog. Save shows a non-cancelable progress dialog and runs a FileTask on a background
 * thread, with a main-thread Handler. The two launchers are registered in the constructor, and
 * onCreate requests an a_2 and wires the views.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.editor.ConfirmDialogListener;
import app.editor.InterstitialLoadCallback;
import app.editor.ActivityResultHandler;
import app.editor.DialogClickListener;
import app.editor.FileTask;

import j3.e_2;
import j3.f_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import u3.a_2;

import launcher.ActivityLauncher;

import app.common.ActivityHolder;

import editor.ImageTouchListener;

public class Hill_SecondEditing_Screen extends AppCompatActivity implements View.OnClickListener {

    public ImageView mainImageView, echoImagesView, btneditback, btncolorsplash, pbc_btnblur, btnecho, btnbgcolor, btnsave;
    /**
     * Static, so other screens can read and replace the working image without a reference to this
     * activity.
     */
    public static Bitmap currentBitmap, previousBitmap;
    public ActivityLauncher activityLauncher;
    public RelativeLayout maineditlay;
    /**
     * Both are assigned in the constructor, because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    public final ActivityResultLauncher imgPickLauncher, cameraLauncher;

    /**
     * saveTime and save_cls together throttle repeated taps on Save.
     */
    public long saveTime = 0;
    public boolean save_cls = false;
    public ProgressDialog pd_etp;
    public ImageView btn_camera, btn_gallery, btn_close;
    /**
     * Set to false by Hill_Preview_Screen when it opens.
     */
    public static boolean reloadRequired = false;
    public boolean launch = false;
    public ImageView btnedtreset;

    public final ActivityHolder backPressCallback = new ActivityHolder(Hill_SecondEditing_Screen.this, true, 14);
    public Bitmap mainbitmap;
    public String path;

    public a_2 interstitialAd;

    public Hill_SecondEditing_Screen() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Each launcher gets its own ActivityResultHandler with a distinct number, so results from
        // the gallery and the camera are told apart.
        this.imgPickLauncher = this.registerForActivityResult(contract, new ActivityResultHandler(this, 1));
        this.cameraLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hill_secondediting_screen);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        e_2 adRequest1 = new e_2();
        f_2 adRequest = new f_2(adRequest1);
        // Passes the string resource id and the wrapped request to a_2.a, and
        // InterstitialLoadCallback receives the outcome.
        a_2.a(this, this.getString(R.string.pbe_interstitial_id), adRequest, new InterstitialLoadCallback(this, 3));

        this.getOnBackPressedDispatcher().addCallback(this.backPressCallback);
        this.activityLauncher = new ActivityLauncher(this, new ActivityResultContracts.StartActivityForResult());
        this.mainImageView = (ImageView) this.findViewById(R.id.mainimg);
        // The first screen must have set resultBitmap before this activity starts. mainbitmap and
        // currentBitmap then point to the same Bitmap.
        currentBitmap = Hill_FirstEditing_Screen.resultBitmap;
        mainbitmap = currentBitmap;
        this.mainImageView.setImageBitmap(mainbitmap);
        this.echoImagesView = (ImageView) this.findViewById(R.id.echoimages);
        this.btneditback = (ImageView) this.findViewById(R.id.btneditback);
        this.btncolorsplash = (ImageView) this.findViewById(R.id.btncolorsplash);
        this.pbc_btnblur = (ImageView) this.findViewById(R.id.pbc_btnblur);
        this.btnecho = (ImageView) this.findViewById(R.id.btnecho);
        this.btnbgcolor = (ImageView) this.findViewById(R.id.btnbgcolor);
        this.btnsave = (ImageView) this.findViewById(R.id.btnsave);
        this.maineditlay = (RelativeLayout) this.findViewById(R.id.maineditlay);
        this.btnedtreset = (ImageView) this.findViewById(R.id.btnedtreset);


        this.btncolorsplash.setOnClickListener(this);
        this.pbc_btnblur.setOnClickListener(this);
        this.btneditback.setOnClickListener(this);
        this.btnecho.setOnClickListener(this);
        this.btnbgcolor.setOnClickListener(this);
        this.btnsave.setOnClickListener(this);
        btnedtreset.setOnClickListener(this);

        // Touches on the echo image layer go to ImageTouchListener.
        echoImagesView.setOnTouchListener(new ImageTouchListener());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btneditback:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.btnedtreset:
                // The tag 10 tells ConfirmDialogListener which confirmation this is. The same
                // instance serves both buttons.
                ConfirmDialogListener itemClickListener1 = new ConfirmDialogListener(10, Hill_SecondEditing_Screen.this);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.DimAlertDialog);
                builder1.setMessage("Do you want to reset photo?");
                builder1.setPositiveButton("Yes", itemClickListener1);
                builder1.setNegativeButton("No", itemClickListener1);
                AlertDialog dialog11 = builder1.show();

                TextView msg1 = dialog11.findViewById(android.R.id.message);
                TextView btn11 = dialog11.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView btn21 = dialog11.getButton(DialogInterface.BUTTON_NEGATIVE);
                Typeface fontRoboto1 = Typeface.createFromAsset(this.getAssets(), "Rubik-Regular.ttf");

                msg1.setTextSize(18);
                btn21.setTextSize(16);
                btn11.setTextSize(16);

                msg1.setTypeface(fontRoboto1);
                btn21.setTypeface(fontRoboto1);
                btn11.setTypeface(fontRoboto1);
                btn11.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                btn21.setTextColor(this.getResources().getColor(R.color.colorPrimary));

                break;
            case R.id.btncolorsplash:
                // Each tool button shows the reset button before it opens its tool, so reset
                // becomes available once any tool has been used.
                btnedtreset.setVisibility(View.VISIBLE);
                Intent secondIntent = new Intent(this, Hill_ClrSplash_Screen.class);
                // The handler tag (2, 3, 4 below) tells the result handling which tool returned.
                activityLauncher.launch(secondIntent, new ActivityResultHandler(this, 2));
                break;
            case R.id.pbc_btnblur:
                btnedtreset.setVisibility(View.VISIBLE);
                Intent thirdIntent = new Intent(this, Hill_Blur_Screen.class);
                activityLauncher.launch(thirdIntent, new ActivityResultHandler(this, 3));
                break;
            case R.id.btnecho:
                btnedtreset.setVisibility(View.VISIBLE);
                // A title-less dialog with a transparent window background, whose three buttons
                // share the same dialog and receive indices 0, 1 and 2.
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_photoinit);
                btn_camera = dialog.findViewById(R.id.btn_camera);
                btn_gallery = dialog.findViewById(R.id.btn_gallery);
                btn_close = dialog.findViewById(R.id.btn_close);

                btn_camera.setOnClickListener(new DialogClickListener(Hill_SecondEditing_Screen.this, dialog, 0));
                btn_gallery.setOnClickListener(new DialogClickListener(Hill_SecondEditing_Screen.this,dialog,1));
                btn_close.setOnClickListener(new DialogClickListener(Hill_SecondEditing_Screen.this,dialog,2));

                WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
                // 0.98 darkens the screen behind the dialog almost completely.
                wlmp.dimAmount = 0.98f;
                dialog.getWindow().setAttributes(wlmp);
                dialog.show();
                break;
            case R.id.btnbgcolor:
                btnedtreset.setVisibility(View.VISIBLE);
                Intent fifthIntent = new Intent(this, Hill_OverLay_Screen.class);
                this.activityLauncher.launch(fifthIntent, new ActivityResultHandler(this, 4));
                break;
            case R.id.btnsave:
                // Ignore repeated taps within three seconds of the last save
                if (SystemClock.elapsedRealtime() - saveTime < 3000 && save_cls) {
                    return;
                }

                saveTime = SystemClock.elapsedRealtime();
                save_cls = true;

                // setCancelable(false) keeps the dialog from closing on back or an outside tap.
                pd_etp = new ProgressDialog(Hill_SecondEditing_Screen.this, R.style.DimAlertDialog);
                pd_etp.setMessage("Saving your photo");
                pd_etp.setCancelable(false);
                pd_etp.show();

                // Each save creates a new single-thread executor, so the task runs off the main
                // thread, and shuts it down so its thread ends with the task. The task also
                // receives a handler bound to the main looper.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new FileTask(this,8,handler));
                executor.shutdown();

                break;


        }
    }

    /**
     * Reads the "orientation" column for the URI through the ContentResolver. It returns that
     * value only when the query yields exactly one row, and -1 in all other cases.
     */
    public final int getImageOrientation(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[]{"orientation"};
            // try-with-resources closes the cursor on every return. It also accepts a null cursor,
            // in which case close is skipped.
            try (Cursor cursor = resolver.query(uri, projection, (String) null, (String[]) null, (String) null)) {
                // A result with zero rows or with more than one row gives -1. For example, two
                // matching rows return -1 and not the first value.
                if (cursor != null && cursor.getCount() != 1) {
                    return -1;
                }

                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }

                return -1;
            }
        } catch (Exception exception) {
            // Any exception from the query, such as a URI without an orientation column, also
            // yields -1.
            return -1;
        }
    }
}
