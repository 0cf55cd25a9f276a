// Stand-in for Glide's request builder: load(path) picks an image file, into(imageView) decodes it (scaled down) into the view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class RequestBuilder {
    private static final int MAX_SIDE = 1024;
    private String path;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
    }

    public RequestBuilder load(String path) {
        this.path = path;
        return this;
    }

    /**
     * Unlike Glide, which loads in the background and sizes the image to the view, this decodes at
     * once on the calling thread.
     */
    public void into(ImageView view) {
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
