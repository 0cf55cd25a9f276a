/*
 * Lists the files in the app's HillAssetsData/Background folder, sorts their paths with
 * PathComparator, and shows them in a grid whose adapter loads each path into a cell with Glide. A
 * tap decodes the chosen file into the static selectedBackground before finishing with RESULT_OK,
 * so the caller reads the picture from that field once the result arrives. The back button is
 * routed through the back dispatcher.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.editor.PathComparator;

/**
 * Grid of the bundled backgrounds. A tap puts that background in selectedBackground and returns
 * RESULT_OK; back returns RESULT_CANCELED.
 */
public class Hill_Background_Screen extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static so the picture outlives this activity; the result Intent is empty, so callers read
     * the bitmap from here.
     */
    public static Bitmap selectedBackground;

    public final ArrayList<String> backgrounds = new ArrayList<>();
    public GridView backgroundGrid;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hill_background_screen);
        // listFiles gives null when the folder is missing or unreadable; the grid is then simply
        // empty.
        File[] files = new File(getFilesDir() + "/HillAssetsData/Background").listFiles();
        if (files != null) {
            for (File file : files) {
                backgrounds.add(file.getAbsolutePath());
            }
        }
        // Sorted before the adapter is set, so grid positions match indices in backgrounds, which
        // onItemClick depends on.
        Collections.sort(backgrounds, new PathComparator(1));
        backgroundGrid = (GridView) findViewById(R.id.bggrid);
        backgroundGrid.setAdapter(new BackgroundAdapter());
        backgroundGrid.setOnItemClickListener(this);
        backButton = (ImageView) findViewById(R.id.btnbgback);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // No back callback is registered, so the dispatcher finishes the screen (RESULT_CANCELED).
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Decodes the whole file at full size on the main thread; position indexes backgrounds
        // directly because the adapter maps positions one to one.
        selectedBackground = BitmapFactory.decodeFile(backgrounds.get(position));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public final class BackgroundAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return backgrounds.size();
        }

        @Override
        public Object getItem(int position) {
            return backgrounds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list does not change after onCreate, so the position serves as a stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when the grid offers one; the cell layout's root must be an
            // ImageView for both casts.
            ImageView cell = convertView != null ? (ImageView) convertView
                    : (ImageView) LayoutInflater.from(Hill_Background_Screen.this).inflate(R.layout.hill_background_cell, parent, false);
            // Glide request manager bound to this activity, so loads stop with its lifecycle.
            com.bumptech.glide.RequestManager with = com.bumptech.glide.Glide.get(Hill_Background_Screen.this).getRequestManagerRetriever().get(Hill_Background_Screen.this);
            // Loads the file path as a Drawable; into() replaces any earlier request on a reused
            // cell, so an old image cannot land in it later.
            new com.bumptech.glide.RequestBuilder(with.glide, with, Drawable.class, with.context).load(backgrounds.get(position)).into(cell);
            return cell;
        }
    }
}
