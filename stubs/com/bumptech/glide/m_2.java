// Stand-in for Glide's request builder: B(path) picks an image file, z(imageView) decodes it (scaled down) into the view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class m_2 {
    private static final int MAX_SIDE = 1024;
    private String path;

    public m_2(b_2 glide, o_2 requestManager, Class<?> resourceClass, Context context) {
    }

    public m_2 B(String path) {
        this.path = path;
        return this;
    }

    public void z(ImageView view) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(null);
        }
    }
}
