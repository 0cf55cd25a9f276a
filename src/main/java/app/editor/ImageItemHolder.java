/*
 * Holds the image and its surrounding container for one background row; ItemListAdapter colours
 * the container to mark the selected row.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hillphotobackgroundeditor.R;

public final class ImageItemHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final RelativeLayout container;

    public ImageItemHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id._image);
        container = (RelativeLayout) itemView.findViewById(R.id.linearLayout1);
    }
}
