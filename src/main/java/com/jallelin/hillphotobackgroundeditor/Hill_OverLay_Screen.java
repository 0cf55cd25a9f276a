/*
 * Lets the user place a second image view (dis_effectimg) over the current edited bitmap and set
 * that layer's opacity with a seek bar, then returns the combined picture. onCreate shows
 * Hill_SecondEditing_Screen.currentBitmap, fills a horizontal list with the files found under the
 * app's HillAssetsData/filter_effect folder, and wires the buttons and seek bar. Done renders the
 * whole container layout into a bitmap, stores it in the static hill_clr and finishes with
 * RESULT_OK. Back, from the button or the system, goes through the callback registered with the
 * back dispatcher.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.PathComparator;
import app.editor.ItemListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.common.ActivityHolder;

import util.AppHelper;

public class Hill_OverLay_Screen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ImageView dis_effectimg, btn_back, btn_done;
    public RelativeLayout dis_mainclrlay;
    public Bitmap bitmap;

    /**
     * Absolute paths of the effect files. The list is rebuilt in onCreate and sorted before it is
     * handed, as this same list instance, to ItemListAdapter.
     */
    public final ArrayList<String> mShah = new ArrayList<>();
    public final ArrayList<Integer> selectedid = new ArrayList<>();
    public RecyclerView recy_effectview;

    /**
     * Static, so the rendered result is still reachable after finish(). Each press of Done
     * replaces it.
     */
    public static Bitmap hill_clr;
    public LinearLayout alphaseekbarlay;
    public TextView alpha_sb_txt;
    public SeekBar sb_alpha;

    public int effectIndex = 0;
    /**
     * Mirrors the seek bar progress, from 0 to 150. It starts at 90 to match the setProgress call
     * in onCreate.
     */
    public int alphavalue = 90;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnclrback:
                getOnBackPressedDispatcher().onBackPressed();

                break;
            case R.id.btnclrdone:
                // The order is enable, build, create a Bitmap from the cache, then destroy. The
                // Bitmap is made before destroyDrawingCache runs, and what ends up in it is
                // everything inside mainclrlay, including the base image and the effect layer at
                // its current alpha.
                dis_mainclrlay.postInvalidate();
                dis_mainclrlay.setDrawingCacheEnabled(true);
                dis_mainclrlay.buildDrawingCache();
                Bitmap bmp = Bitmap.createBitmap(dis_mainclrlay.getDrawingCache());
                dis_mainclrlay.destroyDrawingCache();
                hill_clr = bmp;
                // -1 is Activity.RESULT_OK. The Intent carries no extras; the image is passed
                // through hill_clr instead.
                setResult(-1, new Intent());
                finish();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hill_overlay_screen);
        new AppHelper(this);
        getOnBackPressedDispatcher().addCallback(this.backPressCallback);
        // Reads the static bitmap from the editing screen, so that field must be set before this
        // activity starts.
        bitmap = Hill_SecondEditing_Screen.currentBitmap;
        ImageView dis_clrimg = (ImageView) findViewById(R.id.dis_clrimg);
        dis_clrimg.setImageBitmap(bitmap);
        recy_effectview = (RecyclerView) findViewById(R.id.recy_effectview);
        dis_effectimg = (ImageView) findViewById(R.id.dis_effectimg);
        btn_back = (ImageView) findViewById(R.id.btnclrback);
        btn_done = (ImageView) findViewById(R.id.btnclrdone);
        dis_mainclrlay = (RelativeLayout) findViewById(R.id.mainclrlay);

        sb_alpha = (SeekBar) findViewById(R.id.sb_alpha);
        alphaseekbarlay = (LinearLayout) findViewById(R.id.alphaseekbarlay);
        alpha_sb_txt = (TextView) findViewById(R.id.alpha_sb_txt);
        // The listener is attached before setProgress(90), so onProgressChanged already runs
        // during onCreate. That is why dis_effectimg and alpha_sb_txt are looked up above this
        // line.
        sb_alpha.setOnSeekBarChangeListener(this);
        sb_alpha.setMax(150);
        sb_alpha.setProgress(90);

        LinearLayoutManager v23Manager_second = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recy_effectview.setLayoutManager(v23Manager_second);

        String overlay_path = this.getFilesDir() + "/HillAssetsData/filter_effect";
        this.selectedid.clear();
        this.mShah.clear();
        File[] files = new File(overlay_path).listFiles();
        for (int i = 0; i < files.length; i++) {
            this.mShah.add(files[i].getAbsolutePath());
        }
        // The list is sorted with PathComparator(2) before the adapter is created, which fixes the
        // order in which the effects appear.
        Collections.sort(this.mShah, new PathComparator(2));
        ItemListAdapter card = new ItemListAdapter(Hill_OverLay_Screen.this, this.mShah, 2);
        recy_effectview.setAdapter(card);
        btn_back.setOnClickListener(this);
        btn_done.setOnClickListener(this);

        // For example, 90 * 100 / 150 = 60, shown as "60%". Integer division truncates, so a
        // progress of 1 shows "0%".
        alpha_sb_txt.setText(sb_alpha.getProgress() * 100 / sb_alpha.getMax() + "%");
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        alphavalue = progress;
        // The progress goes to ImageView.setAlpha(int), which uses a 0–255 scale, so the top value
        // of 150 gives about 59% opacity.
        dis_effectimg.setAlpha(alphavalue);
        alpha_sb_txt.setText(sb_alpha.getProgress() * 100 / sb_alpha.getMax() + "%");

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }


    public final ActivityHolder backPressCallback = new ActivityHolder(Hill_OverLay_Screen.this, true, 11);
}
