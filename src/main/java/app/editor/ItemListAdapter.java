/*
 * Feeds a RecyclerView with one kind of row, fixed by type at construction. onCreateViewHolder
 * inflates the layout and holder for that kind, and onBindViewHolder casts the items and the
 * screen back to what the type implies. The list, the type and the activity must therefore agree.
 * Images load through Glide from path strings, and each row gets an ItemClickListener carrying
 * this adapter, the position and a code of 2, 3 or 5. Highlights compare the position with
 * lastSelection or effectIndex read on each bind, so a change shows only once rows are rebound, as
 * the notifyDataSetChanged calls elsewhere do.
 */
package app.editor;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_OverLay_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for three lists chosen by type. Type 0 holds typefaces and type 1 sticker paths,
 * both for Hill_FirstEditing_Screen; other types hold image paths for Hill_OverLay_Screen. screen
 * must be that activity or the casts in onBindViewHolder throw.
 */
public final class ItemListAdapter extends RecyclerView.Adapter {
    public final int type;
    public final AppCompatActivity screen;
    public final ArrayList items;
    public ItemListAdapter(AppCompatActivity screen, ArrayList items, int type) {
        this.type = type;
        this.screen = screen;

        this.items = items;
    }

    @Override
    public final int getItemCount() {

        // Every type counts the same list, so the switch never changes the result.
        switch (type) {
            case 0: {
                List items = this.items;
                return items.size();
            }
            case 1: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the holder kind comes only from type, so all rows in one adapter
        // share a layout.
        switch (type) {
            case 0: {
                return new FontItemHolder(((LayoutInflater.from(parent.getContext())).inflate(R.layout.adapter_fontitem, parent, false)));

            }
            case 1: {
                return new StickerImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_cell, parent, false));

            }
            default: {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bgitemview, parent, false);
                return new ImageItemHolder(inflate);
            }
        }
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder fontItemHolder, int position) {
        switch (type) {
            case 0: {
                FontItemHolder holder = (FontItemHolder) fontItemHolder;
                holder.label.setTypeface((Typeface) items.get(position));
                holder.label.setOnClickListener(new ItemClickListener(this, position, 2));
                if (((Hill_FirstEditing_Screen) screen).lastSelection != position) {
                    // -16777216 equals Color.BLACK, used for every font row except the one at
                    // lastSelection.
                    holder.label.setTextColor(-16777216);

                } else {
                    TextView label = holder.label;
                    AppCompatActivity editingScreen = screen;
                    label.setTextColor(editingScreen.getResources().getColor(R.color.colorPrimary));
                }
                break;
            }

            case 1: {
                StickerImageHolder item = (StickerImageHolder) fontItemHolder;
                Hill_FirstEditing_Screen activity = (Hill_FirstEditing_Screen) screen;
                // This is null only when screen is null, and then the bind fails with this
                // exception before Glide is used.
                if (activity == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }

                // Builds the request from the RequestManager's glide and context fields and loads
                // the path as a Drawable into the row's image.
                com.bumptech.glide.RequestManager with = com.bumptech.glide.Glide.get(activity).getRequestManagerRetriever().get(activity);
                String item2 = (String) items.get(position);
                com.bumptech.glide.RequestBuilder version = new com.bumptech.glide.RequestBuilder(with.glide, with, Drawable.class, with.context).load(item2);
                version.into(item.image);
                item.image.setOnClickListener(new ItemClickListener( this, position, 3));
                break;
            }
            default: {
                ImageItemHolder holder = (ImageItemHolder) fontItemHolder;
                Hill_OverLay_Screen activity = (Hill_OverLay_Screen) screen;
                if (activity == null) throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");


                com.bumptech.glide.RequestManager with = com.bumptech.glide.Glide.get(activity).getRequestManagerRetriever().get(activity);
                String item3 = (String) items.get(position);
                com.bumptech.glide.RequestBuilder version = (new com.bumptech.glide.RequestBuilder(with.glide, with, Drawable.class, with.context)).load(item3);
                version.into(holder.image);
                holder.image.setOnClickListener(new ItemClickListener(this, position, 5));

                // Only the effectIndex row gets the primary colour; the others are set to 0, which
                // is transparent, because a recycled row may still carry an old highlight.
                if (((Hill_OverLay_Screen) screen).effectIndex == position) {
                    AppCompatActivity editingScreen = screen;
                    holder.container.setBackgroundColor((editingScreen.getResources().getColor(R.color.colorPrimary)));
                } else {
                    holder.container.setBackgroundColor(0);
                    break;
                }
                break;
            }
        }
    }
}
