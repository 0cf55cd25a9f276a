/*
 * Shows a finished image loaded from the file path passed in the "imgPath" extra, and offers
 * share, delete and back. Sharing sends the file through a FileProvider URI to a system chooser.
 * Delete opens a confirmation dialog whose answers go to ConfirmDialogListener. onCreate also
 * resets static flags on several editor screens and finishes any live Hill_FreeHandCut_Screen
 * instance. When AppHelper.shouldShowAds allows it, the bottom container is shown and filled with
 * an i_2 view that is sized to the screen width.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.editor.ConfirmDialogListener;

import j3.e_2;
import j3.f_2;
import j3.g_2;
import j3.i_2;

import java.io.File;

import app.common.ActivityHolder;

import util.AppHelper;

public class Hill_Preview_Screen extends AppCompatActivity implements View.OnClickListener {
    public ImageView display_image, btndisimgshare, btndisimgdelte, btndisimgback;
    public String imagePath;

    public ConstraintLayout bottomads;
    public i_2 mAdView;
    public FrameLayout ad_view_container;


    /**
     * Added to the back dispatcher in onCreate, so both the back button and system back reach it.
     */
    public final ActivityHolder backPressCallback = new ActivityHolder(Hill_Preview_Screen.this, true, 12);


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btndisimgshare:
                Intent image = new Intent("android.intent.action.SEND");
                image.setType("image/*");
                // The authority is the package name plus ".provider", so a FileProvider with
                // exactly that authority must be declared and must cover the folder of imagePath.
                // Otherwise getUriForFile throws.
                String authority = this.getPackageName() + ".provider";
                Uri uri = FileProvider.getUriForFile(this, authority, new File(this.imagePath));
                image.putExtra("android.intent.extra.STREAM", uri);
                image.putExtra("android.intent.extra.TEXT", "I created this awesome image using this amazing app " + this.getString(R.string.app_name) + ". Click on the link to download now http://play.google.com" + "/store/apps/details?id=" + this.getPackageName());
                this.startActivity(Intent.createChooser(image, "Share via"));

                break;
            case R.id.btndisimgdelte:
                // One listener instance handles both the Yes and the No button.
                ConfirmDialogListener itemClickListener = new ConfirmDialogListener(9, Hill_Preview_Screen.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DimAlertDialog);
                builder.setMessage("Do you want to delete photo?");
                builder.setPositiveButton("Yes", itemClickListener);
                builder.setNegativeButton("No", itemClickListener);
                AlertDialog dialog1 = builder.show();

                // The message and button views come from the dialog returned by show() and are
                // restyled with the bundled Rubik font.
                TextView msg = dialog1.findViewById(android.R.id.message);
                TextView btn1 = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView btn2 = dialog1.getButton(DialogInterface.BUTTON_NEGATIVE);
                Typeface fontRoboto = Typeface.createFromAsset(this.getAssets(), "Rubik-Regular.ttf");

                msg.setTextSize(18);
                btn2.setTextSize(16);
                btn1.setTextSize(16);

                msg.setTypeface(fontRoboto);
                btn2.setTypeface(fontRoboto);
                btn1.setTypeface(fontRoboto);
                msg.setAllCaps(false);
                btn1.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                btn2.setTextColor(this.getResources().getColor(R.color.colorPrimary));

                break;
            case R.id.btndisimgback:
                getOnBackPressedDispatcher().onBackPressed();
                break;
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.hill_preview_screen);
        new AppHelper(this);

        bottomads = findViewById(R.id.bottomads);
        // When this returns false, the container is hidden with GONE and no i_2 view is created.
        if (AppHelper.shouldShowAds(this)) {

            bottomads.setVisibility(View.VISIBLE);

            ad_view_container = findViewById(R.id.ad_view_container);
            mAdView = new i_2(this);
            mAdView.setAdUnitId(getString(R.string.pbe_banner_id));
            ad_view_container.addView(mAdView);

            // The e_2 instance is wrapped in an f_2, which is then passed to mAdView.a below.
            e_2 adRequest = new e_2();
            f_2 adRequest1 = new f_2(adRequest);


            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);


            // The width in dp is the pixel width divided by density. For example, 1080 px at
            // density 3.0 gives 360, which is passed to g_2.a.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            g_2 adSize = g_2.a(this, (int) (widthPixels / density));

            // Set the ad size on the ad view.
            mAdView.setAdSize(adSize);

            // Start loading the ad.
            mAdView.a(adRequest1);
        } else {
            bottomads.setVisibility(View.GONE);
        }


        // An empty VmPolicy.Builder enables no checks, so this replaces the process VM policy with
        // one that detects nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        getOnBackPressedDispatcher().addCallback(this.backPressCallback);
        this.display_image = (ImageView) this.findViewById(R.id.display_image);
        // Requires the launching Intent to carry extras. Otherwise getExtras() returns null and
        // this line throws.
        this.imagePath = this.getIntent().getExtras().getString("imgPath");
        // decodeFile returns null for a missing or unreadable file, and the ImageView then shows
        // nothing.
        Bitmap bmp = BitmapFactory.decodeFile(this.imagePath);
        this.display_image.setImageBitmap(bmp);
        this.btndisimgshare = (ImageView) this.findViewById(R.id.btndisimgshare);
        this.btndisimgdelte = (ImageView) this.findViewById(R.id.btndisimgdelte);
        this.btndisimgback = (ImageView) this.findViewById(R.id.btndisimgback);
        this.btndisimgshare.setOnClickListener(this);
        this.btndisimgdelte.setOnClickListener(this);
        this.btndisimgback.setOnClickListener(this);
        // Clears static state on the other editor screens so that a new editing session starts
        // from defaults.
        Hill_FirstEditing_Screen.isLaunchingSubScreen = false;
        Hill_EchoImg_Screen.echoApplied = false;


        // Ends the free-hand cut screen if it is still alive, and drops the static reference to
        // it.
        if (Hill_FreeHandCut_Screen.currentInstance != null) {
            Hill_FreeHandCut_Screen.currentInstance.finish();
            Hill_FreeHandCut_Screen.currentInstance = null;
        }
        Hill_FirstEditing_Screen.isLaunchingSubScreen = false;
        Hill_SecondEditing_Screen.reloadRequired = false;
        Hill_Main_Screen.editorFlag = false;
    }
}
