/*
 * Hosts the first editing step: it shows the bitmap taken from the static
 * Hill_EraseImg_Screen.erasedBitmap, lets the user mirror it and change its opacity, opens the
 * edit, adjust and sticker panels, adds text through a dialog, and launches the background, erase
 * and free-hand cut screens for a result. The buttons and seek bars report to this activity, which
 * keeps the panels exclusive by resetting the flags, icons and visibility of the others before it
 * toggles one. State is shared through public and static fields, and helper objects such as the
 * listeners, the background task and the result callbacks get this activity as their first
 * argument. onCreate must run first, since it binds every view and fills the lists the adapters
 * read. Tapping done captures main_rel into the static resultBitmap, starts
 * Hill_SecondEditing_Screen and finishes.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hillphotobackgroundeditor.ImageStickerClass.StickerView;
import com.jallelin.hillphotobackgroundeditor.Library.ColorSlider;

import app.editor.PathComparator;
import editor.DialogCloseListener;
import editor.ColorPickerListener;
import app.editor.TextArtView;
import app.editor.ScreenFieldResetTask;
import app.editor.TextDialogConfirmListener;
import app.editor.ItemListAdapter;
import editor.BackgroundTask;
import editor.ActivityResultCallback;
import editor.DismissListener;
import app.editor.InterstitialLoadCallback;
import editor.ImageTouchListener;

import app.common.ActivityHolder;

import j3.e_2;
import j3.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import u3.a_2;

import launcher.ActivityLauncher;

import helper.ScreenHelper;

public class Hill_FirstEditing_Screen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * These fields are static, so they outlive any single instance of the screen; onCreate
     * reassigns all of them except isLaunchingSubScreen, activeTextView and resultBitmap, which
     * keep whatever value an earlier instance or other code left.
     */
    public static ImageView adjust;
    public static ImageView color;
    public static Bitmap bmp = null;
    public static LinearLayout imgadjust;
    public static LinearLayout fontLay;
    /**
     * This class only ever sets it to true, right before launching the background, erase or
     * free-hand cut screen.
     */
    public static boolean isLaunchingSubScreen = false;
    /**
     * Never assigned in this class and may be null, which is why each keyboard hide in onClick
     * checks it first; showTextDialog dereferences it without a check when isEditingText is true.
     */
    public static TextArtView activeTextView;
    /**
     * Written only by the done button, from main_rel's drawing cache; being static, it stays
     * reachable after finish() closes this screen.
     */
    public static Bitmap resultBitmap;
    /**
     * True while the adjust panel is open; reset in onCreate because a static flag would otherwise
     * carry an open state over from an earlier instance.
     */
    public static boolean isopenadjust = false;
    public static StickerView stickerView;

    public ItemListAdapter fontRecyclerViewAdapter;
    public ArrayList<ImageView> alltexts;
    /**
     * Scanned on done for the placeholder text; this class reads the list but adds nothing to it.
     */
    public ArrayList<TextArtView> textItems;
    public ColorSlider colorSeekBar;
    /**
     * One packed ARGB int per entry of R.array.colorcode, in the same order, handed to
     * colorSeekBar.
     */
    public int[] colorCodes;
    public a_2 interstitialAd;
    public ImageView imgback, edit, background, sticker, done;
    public ActivityLauncher activityLauncher;
    public ImageView eraser, cut, flip, main, mainbg;
    public TextView opacitytst, brit, contrast, saturation;
    public LinearLayout imgedit;
    public RecyclerView typeface_view;
    public RelativeLayout main_rel;
    public SeekBar SB_Opacity, SB_Bright, SB_Cont, SB_Sat;
    /**
     * Starts as the very same object as bmp; the flip branch mirrors it alongside bmp and the
     * erase button hands it to the erase screen.
     */
    public Bitmap bmp1;
    public LinearLayout imgstcklay;
    public RecyclerView stickerRecyclerView;
    public ItemListAdapter stickerRecyclerViewAdapter;
    public int lastSelection = -1;
    /**
     * Open state of the edit panel, toggled by the edit button and cleared by the other panel
     * buttons.
     */
    public boolean isopenedit = false;
    /**
     * Last opacity-bar progress, 0 to 255; 255 is fully opaque and is also the bar's starting
     * position.
     */
    public int opacity = 255;
    public final int tabselect;
    public int selectedIndex;
    /**
     * Absolute paths of the entries in the sticker folder, sorted; loadStickers clears and refills
     * this one list, which the sticker adapter was built with.
     */
    public final ArrayList<String> stickerFiles;
    /**
     * Only cleared, in loadStickers.
     */
    public final ArrayList<String> stickerCache;
    public boolean isopensticker;
    /**
     * Decides whether showTextDialog prefills the field from activeTextView; this class never
     * changes it.
     */
    public boolean isEditingText;
    public final Handler uiHandler;
    /**
     * One Typeface per font file that loaded, in the order listFiles returned the files.
     */
    public final ArrayList<Typeface> typefaces;
    /**
     * Time of the last accepted done tap, from SystemClock.elapsedRealtime(); together with flag
     * it drops a second tap within 1000 ms. Example: accepted tap at 5000, a tap at 5600 is
     * ignored, a tap at 6200 passes.
     */
    public long mLastClickTime;
    /**
     * False until the first accepted done tap, so the very first tap always passes the time check.
     */
    public boolean flag;
    public final ColorPickerListener listener;
    public final ActivityHolder callback;

    public Hill_FirstEditing_Screen() {
        this.tabselect = 1;
        this.selectedIndex = -1;
        this.stickerFiles = new ArrayList();
        this.stickerCache = new ArrayList();
        this.isopensticker = false;
        this.isEditingText = false;
        // Handler() binds to the looper of the constructing thread, which for an activity is the
        // main thread.
        this.uiHandler = new Handler();
        this.typefaces = new ArrayList();
        this.mLastClickTime = 0;
        this.flag = false;
        this.listener = new ColorPickerListener(this);
        // Registered with the back dispatcher in onCreate, so both the system back gesture and the
        // back button in onClick reach it.
        this.callback = new ActivityHolder(this, true, 7);
    }

    /**
     * Builds the screen in one pass, where order matters in a few places: colorCodes must be
     * filled before the slider gets them, stickerFiles before its adapter, and SB_Opacity's max
     * and progress before its listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.hill_firstediting_screen);
        new ScreenHelper(this);
        getOnBackPressedDispatcher().addCallback(this.callback);
        // Reset here since the static flag survives from any earlier instance of this screen.
        isopenadjust = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Color.parseColor throws IllegalArgumentException for an entry it cannot parse, which
        // would end onCreate here.
        String[] colors = getResources().getStringArray(R.array.colorcode);
        this.colorCodes = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            this.colorCodes[i] = Color.parseColor(colors[i]);
        }
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        activityLauncher = new ActivityLauncher(this, contract);
        this.alltexts = new ArrayList();
        this.textItems = new ArrayList();
        main = (ImageView) findViewById(R.id.mainimgedit);
        // The inner assignment stores the erase screen's static bitmap in bmp first; the result of
        // loadBitmap then replaces it, and bmp1 takes the same reference.
        bmp = ScreenHelper.loadBitmap(bmp = Hill_EraseImg_Screen.erasedBitmap);
        bmp1 = bmp;
        main.setImageBitmap(bmp);
        mainbg = (ImageView) findViewById(R.id.mainbgedit);
        imgback = (ImageView) findViewById(R.id.btnimgeditback);
        edit = (ImageView) findViewById(R.id.btnimgedit);
        background = (ImageView) findViewById(R.id.btnimgbackgroung);
        sticker = (ImageView) findViewById(R.id.btnimgsticker);
        color = (ImageView) findViewById(R.id.btnimgcolor);
        imgedit = (LinearLayout) findViewById(R.id.imgedtlay);
        eraser = (ImageView) findViewById(R.id.btnimgediterase);

        RelativeLayout layerView = (RelativeLayout) findViewById(R.id.mainnnnnn);
        cut = (ImageView) findViewById(R.id.btnimgeditcut);
        flip = (ImageView) findViewById(R.id.btnimgeditflip);
        main_rel = (RelativeLayout) findViewById(R.id.main_rel);
        done = (ImageView) findViewById(R.id.btnimgeditdone);
        adjust = (ImageView) findViewById(R.id.btnimgadjust);
        imgadjust = (LinearLayout) findViewById(R.id.imgadjstlay);
        imgstcklay = (LinearLayout) findViewById(R.id.stickerlay);
        stickerView = (StickerView) findViewById(R.id.img_stckview);
        colorSeekBar = (ColorSlider) findViewById(R.id.color_hpicker);
        colorSeekBar.setColors(colorCodes);
        colorSeekBar.setListener(listener);
        fontLay = (LinearLayout) findViewById(R.id.fontlay);
        stickerRecyclerView = (RecyclerView) findViewById(R.id.stickerdisplayview);
        opacitytst = (TextView) findViewById(R.id.Opacity_sb_txt);
        brit = (TextView) findViewById(R.id.brightness_sb_txt);
        contrast = (TextView) findViewById(R.id.contrast_sb_txt);
        saturation = (TextView) findViewById(R.id.saturation_sb_txt);
        typeface_view = (RecyclerView) findViewById(R.id.typeface_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Hill_FirstEditing_Screen.this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecyclerView.setLayoutManager(layoutManager);


        // The list must be filled before the adapter is made; the sticker button later refills
        // this same list and calls notifyDataSetChanged on this adapter.
        loadStickers(getFilesDir() + "/HillAssetsData/Sticker");
        stickerRecyclerViewAdapter = new ItemListAdapter(this, stickerFiles, 1);
        stickerRecyclerView.setAdapter(stickerRecyclerViewAdapter);
        stickerRecyclerViewAdapter.notifyDataSetChanged();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Hill_FirstEditing_Screen.this, LinearLayoutManager.HORIZONTAL, false);
        typeface_view.setLayoutManager(linearLayoutManager);
        SB_Opacity = (SeekBar) findViewById(R.id.sb_opalpha);
        // A max of 255 matches the 0 to 255 alpha passed to main.setAlpha in onProgressChanged.
        SB_Opacity.setMax(255);
        SB_Opacity.setProgress(opacity);
        SB_Bright = (SeekBar) findViewById(R.id.sb_bright);
        SB_Cont = (SeekBar) findViewById(R.id.sb_contrast);
        SB_Sat = (SeekBar) findViewById(R.id.sb_saturation);
        // Listeners are attached after setProgress, so the initial 255 never reaches
        // onProgressChanged.
        SB_Opacity.setOnSeekBarChangeListener(this);
        SB_Bright.setOnSeekBarChangeListener(this);
        SB_Cont.setOnSeekBarChangeListener(this);
        SB_Sat.setOnSeekBarChangeListener(this);
        edit.setOnClickListener(this);
        background.setOnClickListener(this);
        sticker.setOnClickListener(this);
        color.setOnClickListener(this);
        imgback.setOnClickListener(this);
        eraser.setOnClickListener(this);
        cut.setOnClickListener(this);
        flip.setOnClickListener(this);
        main_rel.setOnClickListener(this);
        done.setOnClickListener(this);
        adjust.setOnClickListener(this);
        main.setOnTouchListener(new ImageTouchListener());

        File fontFiles;
        try {
            fontFiles = new File(getFilesDir() + "/HillAssetsData/typeface");
            // listFiles returns null when the folder is missing or unreadable; the font list then
            // stays empty and the adapter is still set.
            File[] files = fontFiles.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Typeface.createFromFile throws on a file it cannot load; the catch then
                    // skips the remaining files and the adapter creation below, so typeface_view
                    // is left without an adapter.
                    typefaces.add(Typeface.createFromFile(files[i].getAbsolutePath()));
                }
            }
            typeface_view.setHasFixedSize(false);
            typeface_view.setLayoutManager(new LinearLayoutManager(this, 0, false));
            fontRecyclerViewAdapter = new ItemListAdapter(this, typefaces, 0);
            typeface_view.setAdapter(fontRecyclerViewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Labels show progress as a whole percent of max with integer division: opacity 255 of 255
        // gives 100%, and 128 of 255 gives 12800 / 255 = 50%.
        opacitytst.setText((SB_Opacity.getProgress() * 100) / SB_Opacity.getMax() + "%");
        brit.setText((SB_Bright.getProgress() * 100) / SB_Bright.getMax() + "%");
        contrast.setText((SB_Cont.getProgress() * 100) / SB_Cont.getMax() + "%");
        saturation.setText((SB_Sat.getProgress() * 100) / SB_Sat.getMax() + "%");

    }

    /**
     * Shows the add/edit text dialog. When isEditingText is true, activeTextView must be non-null; its text is
     * prefilled with the cursor at the end.
     */
    public final void showTextDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do nothing; only the two buttons wired
        // below are left to act on it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_text);
        ImageView btnDone = dialog.findViewById(R.id.text_ADD);
        EditText ed = dialog.findViewById(R.id.EditText_Custom);
        // Focus plus SOFT_INPUT_STATE_VISIBLE makes the keyboard open together with the dialog.
        ed.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ImageView btnCancel = dialog.findViewById(R.id.text_close);
        if (isEditingText) {
            ed.setText(activeTextView.getstring().toString());
            // Places the cursor after the last character of the prefilled text.
            ed.setSelection(activeTextView.getstring().toString().length());
        }
        btnDone.setOnClickListener(new TextDialogConfirmListener(this, ed, dialog));
        btnCancel.setOnClickListener(new DialogCloseListener(this, 2, dialog));
        WindowManager.LayoutParams lp;
        lp = dialog.getWindow().getAttributes();
        // Darkens the screen behind the dialog almost completely.
        lp.dimAmount = 0.98f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Rebuilds the sticker list from pathName: both lists are cleared, each entry of the folder,
     * files and subfolders alike, is added by absolute path, and the result is sorted with
     * PathComparator because listFiles gives no fixed order.
     */
    public final void loadStickers(String pathName) {
        this.stickerCache.clear();
        this.stickerFiles.clear();

        File root = new File(pathName);
        File[] filesAndFolders = root.listFiles();

        for (int i=0; i< filesAndFolders.length; i++) {
            this.stickerFiles.add(filesAndFolders[i].getAbsolutePath());
        }
        Collections.sort(this.stickerFiles, new PathComparator(1));
    }

    /**
     * Single click handler for the buttons and main_rel, switching on the view id. The edit,
     * adjust and sticker buttons each close the two other panels and reset their icons, then flip
     * their own state; several branches also hide the font row, text controls and the sticker
     * border first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnimgeditback:
                // Routes through the back dispatcher so the ActivityHolder callback registered in
                // onCreate handles it, the same as a system back.
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.btnimgedit:
                clearFocusAndHideKeyboard();
                fontLay.setVisibility(View.GONE);
                color.setImageResource(R.drawable.text_normal);
                if (activeTextView != null) {
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
                }
                stickerView.setShowBorder(false);
                stickerView.setShowIcons(false);
                color.setImageResource(R.drawable.text_normal);
                color.setBackgroundColor(Color.TRANSPARENT);
                isopenadjust = false;
                imgadjust.setVisibility(View.GONE);
                adjust.setImageResource(R.drawable.adjust_normal);
                adjust.setBackgroundColor(Color.TRANSPARENT);
                isopensticker = false;
                imgstcklay.setVisibility(View.GONE);
                sticker.setImageResource(R.drawable.stickers_normal);
                sticker.setBackgroundColor(Color.TRANSPARENT);
                // A second tap on the open panel closes it; otherwise it opens with the pressed
                // icon and highlight color.
                if (isopenedit) {
                    isopenedit = false;

                    imgedit.setVisibility(View.GONE);
                    edit.setImageResource(R.drawable.edit_normal);
                    edit.setBackgroundColor(Color.TRANSPARENT);

                } else {

                    isopenedit = true;

                    imgedit.setVisibility(View.VISIBLE);
                    edit.setImageResource(R.drawable.edit_press);
                    edit.setBackgroundColor(getResources().getColor(R.color.whole_presscolor));
                }
                break;
            case R.id.btnimgbackgroung:
                clearFocusAndHideKeyboard();
                fontLay.setVisibility(View.GONE);
                color.setImageResource(R.drawable.text_normal);
                if (activeTextView != null) {
                    InputMethodManager imm3 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm3.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
                }
                stickerView.setShowBorder(false);
                stickerView.setShowIcons(false);
                color.setImageResource(R.drawable.text_normal);
                isopenedit = false;
                imgedit.setVisibility(View.GONE);
                edit.setImageResource(R.drawable.edit_normal);
                edit.setBackgroundColor(Color.TRANSPARENT);
                isopenadjust = false;
                imgadjust.setVisibility(View.GONE);
                adjust.setImageResource(R.drawable.adjust_normal);
                adjust.setBackgroundColor(Color.TRANSPARENT);
                isopensticker = false;
                imgstcklay.setVisibility(View.GONE);
                sticker.setImageResource(R.drawable.stickers_normal);
                sticker.setBackgroundColor(Color.TRANSPARENT);
                // All three panels are closed before the background screen opens.
                Intent bakcgrauind = new Intent(Hill_FirstEditing_Screen.this, Hill_Background_Screen.class);
                isLaunchingSubScreen = true;
                // Each launch passes its own code to ActivityResultCallback: 0 here, 1 for erase
                // and 2 for free-hand cut.
                this.activityLauncher.launch(bakcgrauind, new ActivityResultCallback(this, 0));


                // Skipped while interstitialAd is null; this class never assigns the field itself.
                if (interstitialAd != null) {

                    interstitialAd.c(Hill_FirstEditing_Screen.this);
                    interstitialAd.b(new ScreenFieldResetTask(this, 0));
                }

                break;
            case R.id.btnimgcolor:
                stickerView.setShowBorder(false);
                stickerView.setShowIcons(false);
                isopenedit = false;
                imgedit.setVisibility(View.GONE);
                edit.setImageResource(R.drawable.edit_normal);
                edit.setBackgroundColor(Color.TRANSPARENT);
                isopenadjust = false;
                imgadjust.setVisibility(View.GONE);
                adjust.setImageResource(R.drawable.adjust_normal);
                adjust.setBackgroundColor(Color.TRANSPARENT);
                isopensticker = false;
                imgstcklay.setVisibility(View.GONE);
                sticker.setImageResource(R.drawable.stickers_normal);
                sticker.setBackgroundColor(Color.TRANSPARENT);
                fontLay.setVisibility(View.GONE);
                color.setImageResource(R.drawable.text_normal);
                // This pressed icon replaces the normal one set just above, marking text as the
                // active tool.
                color.setImageResource(R.drawable.text_press);
                color.setBackgroundColor(getResources().getColor(R.color.whole_presscolor));
                // isEditingText is left as is, so the dialog is prefilled only when that flag was
                // already true.
                showTextDialog(this);
                break;
            case R.id.btnimgediterase:

                Intent erase = new Intent(Hill_FirstEditing_Screen.this, Hill_EraseImg_Screen.class);
                // Sets the same static field onCreate loads from, handing over bmp1, mirrored if
                // it was flipped.
                Hill_EraseImg_Screen.erasedBitmap = bmp1;
                isLaunchingSubScreen = true;
                this.activityLauncher.launch(erase, new ActivityResultCallback(this, 1));

                break;
            case R.id.btnimgeditcut:
                // Unlike erase, no bitmap is set before the free-hand cut screen starts.
                Intent cut = new Intent(Hill_FirstEditing_Screen.this, Hill_FreeHandCut_Screen.class);
                isLaunchingSubScreen = true;
                this.activityLauncher.launch(cut, new ActivityResultCallback(this, 2));

                break;
            case R.id.btnimgeditflip:
                Bitmap bmp1 = bmp;
                Matrix matrix1 = new Matrix();
                // preScale(-1, 1) mirrors across the vertical axis and createBitmap shifts the
                // result back into view, so in a 400 px wide image the pixel at x = 0 lands at x =
                // 399.
                matrix1.preScale(-1, 1);
                bmp = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight(), matrix1, true);
                // The unadjusted source (field bmp1) is mirrored too, for the adjust bars.
                this.bmp1 = this.bmp1 == bmp1 ? bmp : Bitmap.createBitmap(this.bmp1, 0, 0, this.bmp1.getWidth(), this.bmp1.getHeight(), matrix1, true);
                main.setImageBitmap(bmp);

                break;
            case R.id.main_rel:
                // Tapping the canvas deselects text and stickers but leaves any open panel as it
                // is.
                if (activeTextView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
                }
                clearFocusAndHideKeyboard();
                fontLay.setVisibility(View.GONE);
                color.setImageResource(R.drawable.text_normal);
                stickerView.setShowBorder(false);
                stickerView.setShowIcons(false);

                break;
            case R.id.btnimgeditdone:
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - this.mLastClickTime < 1000 && this.flag) {
                    return;
                } else {
                    this.mLastClickTime = SystemClock.elapsedRealtime();
                    this.flag = true;

                    fontLay.setVisibility(View.GONE);
                    color.setImageResource(R.drawable.text_normal);
                    if (activeTextView != null) {
                        InputMethodManager imm4 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm4.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
                    }
                    clearFocusAndHideKeyboard();
                    Hill_Main_Screen.editorFlag = Boolean.valueOf(false);

                    // Placeholder text is blanked to a single space so it does not appear in the
                    // captured image.
                    for (int i = 0; i < this.textItems.size(); i++) {
                        if (this.textItems.get(i).getstring().equalsIgnoreCase("Double Tap To Enter Text")) {
                            this.textItems.get(i).setstring(" ");
                        }
                    }


                    // Sticker border and icons are hidden before the capture so they do not appear
                    // in it.
                    stickerView.setShowBorder(false);
                    stickerView.setShowIcons(false);
                    // capture the composed layout as the result image
                    this.main_rel.postInvalidate();
                    this.main_rel.setDrawingCacheEnabled(true);
                    this.main_rel.buildDrawingCache();
                    Bitmap b = Bitmap.createBitmap(this.main_rel.getDrawingCache());
                    this.main_rel.destroyDrawingCache();
                    resultBitmap = b;
                    // finish() follows startActivity, so back from the next screen does not return
                    // here.
                    startActivity(new Intent(Hill_FirstEditing_Screen.this, Hill_SecondEditing_Screen.class));
                    finish();

                }

                break;
            case R.id.btnimgadjust:
                stickerView.setShowBorder(false);
                stickerView.setShowIcons(false);
                clearFocusAndHideKeyboard();
                fontLay.setVisibility(View.GONE);
                color.setImageResource(R.drawable.text_normal);
                if (activeTextView != null) {
                    InputMethodManager imm6 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm6.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
                }
                color.setBackgroundColor(Color.TRANSPARENT);
                color.setImageResource(R.drawable.text_normal);
                isopenedit = false;
                edit.setImageResource(R.drawable.edit_normal);
                edit.setBackgroundColor(Color.TRANSPARENT);
                imgedit.setVisibility(View.GONE);
                isopensticker = false;
                imgstcklay.setVisibility(View.GONE);
                sticker.setImageResource(R.drawable.stickers_normal);
                sticker.setBackgroundColor(Color.TRANSPARENT);

                if (isopenadjust) {
                    isopenadjust = false;
                    imgadjust.setVisibility(View.GONE);
                    adjust.setImageResource(R.drawable.adjust_normal);
                    adjust.setBackgroundColor(Color.TRANSPARENT);

                } else {
                    isopenadjust = true;

                    imgadjust.setVisibility(View.VISIBLE);
                    adjust.setImageResource(R.drawable.adjust_press);
                    adjust.setBackgroundColor(getResources().getColor(R.color.whole_presscolor));

                }

                break;

            case R.id.btnimgsticker:
                clearFocusAndHideKeyboard();
                fontLay.setVisibility(View.GONE);
                color.setImageResource(R.drawable.text_normal);
                if (activeTextView != null) {
                    InputMethodManager imm7 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm7.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
                    clearFocusAndHideKeyboard();
                }
                color.setImageResource(R.drawable.text_normal);
                color.setBackgroundColor(Color.TRANSPARENT);
                isopenedit = false;
                edit.setImageResource(R.drawable.edit_normal);
                edit.setBackgroundColor(Color.TRANSPARENT);
                imgedit.setVisibility(View.GONE);
                isopenadjust = false;
                imgadjust.setVisibility(View.GONE);
                adjust.setImageResource(R.drawable.adjust_normal);
                adjust.setBackgroundColor(Color.TRANSPARENT);

                if (isopensticker) {
                    isopensticker = false;

                    imgstcklay.setVisibility(View.GONE);
                    sticker.setImageResource(R.drawable.stickers_normal);
                    sticker.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    // Reloaded on every open, so sticker files added to the folder since onCreate
                    // show up.
                    loadStickers(getFilesDir() + "/HillAssetsData/Sticker");
                    stickerRecyclerViewAdapter.notifyDataSetChanged();
                    isopensticker = true;
                    imgstcklay.setVisibility(View.VISIBLE);
                    sticker.setImageResource(R.drawable.stickers_press);
                    sticker.setBackgroundColor(getResources().getColor(R.color.whole_presscolor));

                }

                break;
        }
    }

    /**
     * Opacity applies at once through setAlpha; the other three bars only refresh their labels
     * while dragging, and the image work waits for onStopTrackingTouch. This also runs for
     * progress changes made in code.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        switch (seekBar.getId()) {
            case R.id.sb_opalpha:
                opacity = progress;
                main.setAlpha(progress);
                opacitytst.setText((SB_Opacity.getProgress() * 100) / SB_Opacity.getMax() + "%");
                break;
            // Brightness and contrast fall through to the saturation case, so moving any of the
            // three refreshes all three labels.
            case R.id.sb_bright:

            case R.id.sb_contrast:

            case R.id.sb_saturation:
                brit.setText((SB_Bright.getProgress() * 100) / SB_Bright.getMax() + "%");
                contrast.setText((SB_Cont.getProgress() * 100) / SB_Cont.getMax() + "%");
                saturation.setText((SB_Sat.getProgress() * 100) / SB_Sat.getMax() + "%");
                SB_Bright.getProgress();
                SB_Cont.getProgress();
                SB_Sat.getProgress();
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs for every bar, opacity included, since no id is checked; it refreshes the labels and
     * then starts BackgroundTask with code 3 on a new thread.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        brit.setText((SB_Bright.getProgress() * 100) / SB_Bright.getMax() + "%");
        contrast.setText((SB_Cont.getProgress() * 100) / SB_Cont.getMax() + "%");
        saturation.setText((SB_Sat.getProgress() * 100) / SB_Sat.getMax() + "%");
        int value2 = SB_Bright.getProgress();
        int value3 = SB_Cont.getProgress();
        int value4 = SB_Sat.getProgress();

        // Indeterminate and not cancelable, so the screen stays blocked until the dialog is
        // dismissed, at which point DismissListener runs.
        Dialog progressDialog2 = ProgressDialog.show(Hill_FirstEditing_Screen.this, "",
                "loading....", true);
        progressDialog2.setCancelable(false);
        Thread thread2 = new Thread(new BackgroundTask(this, 3, progressDialog2));
        thread2.start();
        progressDialog2.setOnDismissListener(new DismissListener(this));

    }

    @Override
    public final void onResume() {
        // Asks for a new interstitial on every resume. The InterstitialLoadCallback receives the result of
        // the load.
        e_2 adRequestBuilder = new e_2();
        f_2 adRequest = new f_2(adRequestBuilder);
        // onResume also runs on each return from the background, erase and cut screens, so each
        // return starts another load with InterstitialLoadCallback.
        a_2.a(
                this,
                getString(R.string.pbe_interstitial_id),
                adRequest,
                new InterstitialLoadCallback(this, 0
                )
        );
        super.onResume();
    }

    /**
     * Hides the controls of each TextArtView among main_rel's direct children and tries to hide
     * the keyboard once for each; with no text view present the keyboard is left alone, which is
     * why the onClick branches also hide it through activeTextView.
     */
    public final void clearFocusAndHideKeyboard() {
        int count = this.main_rel.getChildCount();
        for (int i = 0; i < count; i++) {
            if (!(this.main_rel.getChildAt(i) instanceof TextArtView)) {
            } else {
                ((TextArtView) findViewById(this.main_rel.getChildAt(i).getId())).hideControls();
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                } catch (Exception e) {
                    // no view currently has focus
                }

            }
        }
    }

    @Override
    public final void onStop() {
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacks(null);
        }
        super.onStop();
    }
}
