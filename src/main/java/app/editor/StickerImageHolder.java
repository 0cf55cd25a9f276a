package app.editor;

import android.view.View;
import android.widget.ImageView;

import com.jallelin.hillphotobackgroundeditor.R;

import k1.e1_2;

/**
 * Holder for one sticker cell of the sticker panel.
 */
public final class StickerImageHolder extends e1_2 {
    public final ImageView image;

    public StickerImageHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.stickerimg);
    }
}
