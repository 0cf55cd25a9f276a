// Stand-in for Glide's entry point: Glide.get(ctx).getRequestManagerRetriever().get(activity) gives the request manager for that activity.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class Glide {
    private static Glide instance;
    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    private Glide() {
    }

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }

    public static final class RequestManagerRetriever {
        private final Glide glide;

        RequestManagerRetriever(Glide glide) {
            this.glide = glide;
        }

        public RequestManager get(Activity activity) {
            // Unlike Glide, which keeps one manager for each activity, every call here makes a new
            // one.
            return new RequestManager(glide, activity);
        }
    }
}
