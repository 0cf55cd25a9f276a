/*
 * Supplies the cells of a grid of image paths shown by Hill_MyCreate_Screen. A cell is inflated
 * only when no view is recycled, and its views are cached in a GridItemHolder stored as the view's
 * tag. On every bind, the checkbox is shown or hidden from the screen's isEditing flag and new
 * click listeners are attached. Each bind also loads the path through Glide and restores the
 * checked state from screen.checkedStates at the same position.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
    public final Hill_MyCreate_Screen screen;
    /**
     * Replaced in the constructor by the caller's list, so the adapter reads the same list object
     * and getCount follows its size.
     */
    public ArrayList items = new ArrayList();
    public LayoutInflater inflater;
    public ImageGridAdapter(Hill_MyCreate_Screen screen, ArrayList back) {
        this.screen = screen;

        this.inflater = null;
        this.items = back;
        this.inflater = (LayoutInflater) screen.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }



    /**
     * Returns the position boxed as an Integer, not the path stored at that index.
     */
    public final Object getItem(int i1) {
        return i1;
    }

    public final long getItemId(int i1) {
        return i1;
    }

    public final View getView(int position, View view, ViewGroup parent) {

        View convertView = view;
        GridItemHolder viewHolderItem;
        DisplayMetrics displayMetrics;
        int imageSize, padding;
        if (convertView == null) {
            GridItemHolder currentItem = new GridItemHolder();
            convertView = inflater.inflate(R.layout.adapter_mycreatesubitem, null);
            currentItem.imageView = (ImageView) convertView.findViewById(R.id.adptimgitem);
            currentItem.checkBoxLayout = (RelativeLayout) convertView.findViewById(R.id.lincheckbox);
            currentItem.checkBox = (CheckBox) convertView.findViewById(R.id.imgcheckbox);
            currentItem.itemLayout = (RelativeLayout) convertView.findViewById(R.id.mygeneratemain);
            displayMetrics = new DisplayMetrics();
            screen.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // item height derived from half the screen width
            imageSize = displayMetrics.widthPixels / 2;
            padding = imageSize / 2;
            // For a 1080 px wide screen: imageSize 540, padding 270, height 540*500/360 - 270 =
            // 750 - 270 = 480, so the image becomes 270 + 480 = 750 px tall, a 360:500 shape at
            // half the screen width.
            int height = (imageSize * 500 / 360) - padding;
            currentItem.imageView.getLayoutParams().height = padding + height;
            convertView.setTag(currentItem);
        }
        viewHolderItem = (GridItemHolder) convertView.getTag();
        if (screen.isEditing) {
            viewHolderItem.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolderItem.checkBox.setVisibility(View.GONE);
        }
        // Ids and listeners are reset on every bind because a recycled cell may last have shown
        // another position.
        viewHolderItem.checkBox.setId(position);
        viewHolderItem.imageView.setId(position);
        viewHolderItem.checkBoxLayout.setOnClickListener(new EraseHolder(4, viewHolderItem));
        viewHolderItem.checkBox.setOnClickListener(new EraseHolder(1, this));
        viewHolderItem.itemLayout.setOnClickListener(new ItemClickListener(this, position, 4));

        try {
            // Exceptions while building or starting the Glide request, such as a non-String item,
            // are logged so the cell is still returned.
            com.bumptech.glide.RequestManager with = com.bumptech.glide.Glide.get(screen).getRequestManagerRetriever().get(screen);
            String item = (String) items.get(position);
            new com.bumptech.glide.RequestBuilder(with.glide, with, Drawable.class, with.context).load(item).into(viewHolderItem.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // checkedStates needs a non-null Boolean at every index below getCount, otherwise get or
        // unboxing throws here.
        viewHolderItem.checkBox.setChecked((Boolean) screen.checkedStates.get(position));
        return convertView;

    }
}
