package app.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hillphotobackgroundeditor.R;

/**
 * Holder for one sticker cell of the sticker panel.
 */
public final class StickerImageHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public StickerImageHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.stickerimg);
    }
}
