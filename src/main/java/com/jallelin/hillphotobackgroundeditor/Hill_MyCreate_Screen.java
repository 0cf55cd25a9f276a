/*
 * Shows the files saved in Hill_Main_Screen.appMediaDir in a grid, newest name first, and lets the
 * user select them and delete the selection. imagePaths and checkedStates are parallel lists:
 * index i of checkedStates is the tick state of the path at index i. The select, select-all and
 * clear buttons post SelectionRunnable jobs, while delete collects the ticked paths and hands them
 * to DeleteDialogListener behind a confirm dialog. A banner ad and an interstitial are loaded only
 * when AppHelper.shouldShowAds allows it.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.SelectionRunnable;
import app.editor.InterstitialLoadCallback;
import app.editor.DeleteDialogListener;
import app.editor.ImageGridAdapter;

import j3.e_2;
import j3.f_2;
import j3.g_2;
import j3.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import u3.a_2;

import app.common.ActivityHolder;

import util.AppHelper;

public class Hill_MyCreate_Screen extends AppCompatActivity implements View.OnClickListener {

    /**
     * After onCreate, imagePaths points at this same list object, so a change made through either
     * name is seen by both.
     */
    public final ArrayList pathList = new ArrayList();
    public ArrayList imagePaths;
    public ImageView backButton, deleteButton, selectButton, selectAllButton;
    public GridView creationGrid;
    public TextView noImageText;
    public File[] imgFiles;
    public ImageGridAdapter imageAdapter;
    public boolean isEditing;
    /**
     * One Boolean per entry of imagePaths, in the same order; all start false.
     */
    public ArrayList checkedStates = new ArrayList();
    /**
     * Chooses between SelectionRunnable 1 and 2 when the select-all button is tapped.
     */
    public boolean allSelected = false;
    public ConstraintLayout bottomadsLayout;
    public long mLastClickTime = 0;
    public i_2 bannerAdView;
    public a_2 interstitialAd;
    public final ActivityHolder baseCallback =
            new ActivityHolder(this, true, 10);
    public FrameLayout adContainerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hill_mycreate_screen);

        /// for ads
        new AppHelper(this);
        bottomadsLayout = findViewById(R.id.bottomads);

        if (AppHelper.shouldShowAds(Hill_MyCreate_Screen.this)) {
            bottomadsLayout.setVisibility(View.VISIBLE);
            adContainerView = findViewById(R.id.ad_view_container);

            bannerAdView = new i_2(this);
            bannerAdView.setAdUnitId(getString(R.string.pbe_banner_id));
            adContainerView.addView(bannerAdView);

            // Create an ad request.
            e_2 adRequestBuilder = new e_2();
            f_2 adRequest = new f_2(adRequestBuilder);

            // Adaptive banner width from the screen width in dp
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Passes the screen width in dp to g_2.a; for example, 1080 px at density 2.75 gives
            // 392 after truncation.
            g_2 adSize = g_2.a(this, (int) (outMetrics.widthPixels / outMetrics.density));

            // Set the ad size and request an ad.
            bannerAdView.setAdSize(adSize);
            bannerAdView.a(adRequest);

            //init interstitial ad
            e_2 interstitialRequestBuilder = new e_2();
            f_2 interstitialRequest = new f_2(interstitialRequestBuilder);
            // Loads the interstitial with its own request, and InterstitialLoadCallback tag 2
            // receives the result.
            a_2.a(this, getString(R.string.pbe_interstitial_id), interstitialRequest,
                    new InterstitialLoadCallback(this, 2));

        } else {
            bottomadsLayout.setVisibility(View.GONE);
        }

        // Back handling goes through ActivityHolder with tag 10; the back button in onClick
        // triggers the same callback.
        getOnBackPressedDispatcher().addCallback(baseCallback);

        backButton = findViewById(R.id.btncreationback);
        noImageText = findViewById(R.id.txtnoimage);
        creationGrid = findViewById(R.id.mycreationgrid);
        selectButton = findViewById(R.id.select_img);
        deleteButton = findViewById(R.id.img_delsel);
        selectAllButton = findViewById(R.id.imgSelAll);
        backButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        imagePaths = new ArrayList();
        // Uses mkdirs here, so missing parent folders are created too.
        File myCreationPathDir = new File(Hill_Main_Screen.appMediaDir);
        if (!myCreationPathDir.exists()) {
            myCreationPathDir.mkdirs();
        }
        if (myCreationPathDir.isDirectory()) {
            // listFiles returns null when the listing fails, which leaves the grid empty.
            this.imgFiles = myCreationPathDir.listFiles();
            File[] fileArr = this.imgFiles;
            if (fileArr != null) {
                // Saved names carry their save time, so name order is age order.
                Arrays.sort(fileArr);
                // Walks the sorted array from its end, so the highest name comes first and
                // directories are skipped. For example, img1.jpg, img3.jpg and img2.jpg become the
                // list img3.jpg, img2.jpg, img1.jpg.
                int length = fileArr.length - 1;
                while (length >= 0) {
                    File nextFile = new File(this.imgFiles[length].getAbsolutePath());
                    if (nextFile.isFile()) {
                        this.pathList.add(this.imgFiles[length].getAbsolutePath());
                    }
                    length--;
                }
            }
        }
        this.imagePaths = this.pathList;
        if (this.imagePaths.size() > 0) {
            // Adds one false entry per path to keep checkedStates the same length as imagePaths.
            int i = 0;
            while (i < this.imagePaths.size()) {
                this.checkedStates.add(Boolean.FALSE);
                i++;
            }
            this.imageAdapter = new ImageGridAdapter(this, this.imagePaths);
            this.imageAdapter.notifyDataSetChanged();
            this.creationGrid.setAdapter(this.imageAdapter);
            this.selectButton.setVisibility(View.VISIBLE);
            this.noImageText.setVisibility(View.GONE);
        } else {
            // With no files, the grid and all selection controls are hidden and only the no-image
            // text is shown.
            this.creationGrid.setVisibility(View.GONE);
            this.selectButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            this.selectAllButton.setVisibility(View.GONE);
            this.noImageText.setVisibility(View.VISIBLE);
        }
        // A transparent selector removes the grid's default press highlight.
        this.creationGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Finishes any leftover free-hand cut screen and resets the editing flags, in the same way
        // as the home screen.
        if (Hill_FreeHandCut_Screen.currentInstance != null) {
            Hill_FreeHandCut_Screen.currentInstance.finish();
            Hill_FreeHandCut_Screen.currentInstance = null;
        }
        Hill_FirstEditing_Screen.isLaunchingSubScreen = false;
        Hill_SecondEditing_Screen.reloadRequired = false;
        Hill_Main_Screen.editorFlag = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btncreationback:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.select_img:
                // Selection changes run 100 ms later through SelectionRunnable: 0 for the select
                // button, 1 to select all, 2 to clear all.
                new Handler().postDelayed(new SelectionRunnable(this, 0), 100);
                break;
            case R.id.imgSelAll:
                if (!this.allSelected) {
                    new Handler().postDelayed(new SelectionRunnable(this, 1), 100);
                    break;
                } else {
                    new Handler().postDelayed(new SelectionRunnable(this, 2), 100);
                    break;
                }
            case R.id.img_delsel:
                // Collects the path of every ticked index. For example, checkedStates [false,
                // true, true] yields two paths and the plural message.
                ArrayList selectedImages = new ArrayList();
                String message;
                int ctrToSel = 0;
                int i = 0;
                while (true) {
                    if (ctrToSel < this.checkedStates.size()) {
                        if (((Boolean) this.checkedStates.get(ctrToSel)).booleanValue()) {
                            selectedImages.add((String) this.imagePaths.get(ctrToSel));
                            i = 1;
                        }
                        ctrToSel++;
                    } else {
                        // Exactly one ticked path gives the singular wording; any other count
                        // gives the plural one.
                        if (selectedImages.size() == 1) {
                            message = "Do you want to delete this selected photo?";
                        } else {
                            message = "Do you want to delete all selected photos?";
                        }
                        // i turns to 1 on the first ticked entry, so the dialog opens only when
                        // something is selected.
                        if (i != 0) {
                            DeleteDialogListener dialogClickListener = new DeleteDialogListener(this, selectedImages);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DimAlertDialog);
                            builder.setMessage(message);
                            builder.setPositiveButton("Yes", dialogClickListener);
                            builder.setNegativeButton("No", dialogClickListener);
                            // The styling runs after show() because the dialog's buttons and
                            // message view do not exist before that. Both buttons share
                            // DeleteDialogListener with the selected paths.
                            AlertDialog alert = builder.show();
                            TextView messageText = alert.findViewById(android.R.id.message);
                            TextView buttonbackgroundyes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                            TextView buttonbackgroundno = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                            Typeface fontRegular = Typeface.createFromAsset(getAssets(), "Rubik-Regular.ttf");
                            messageText.setTextSize(18.0f);
                            buttonbackgroundno.setTextSize(16.0f);
                            buttonbackgroundyes.setTextSize(16.0f);
                            messageText.setTypeface(fontRegular);
                            buttonbackgroundno.setTypeface(fontRegular);
                            buttonbackgroundyes.setTypeface(fontRegular);
                            messageText.setAllCaps(false);
                            buttonbackgroundyes.setTextColor(getResources().getColor(R.color.colorPrimary));
                            buttonbackgroundno.setTextColor(getResources().getColor(R.color.colorPrimary));
                            return;
                        }
                        // With nothing ticked, the toast is shown and no dialog opens.
                        Toast.makeText(this, "Image not selected", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
        }
    }

}
