// Stand-in for Glide's entry point: b_2.a(ctx).e.c(activity) gives the request manager for that activity.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class b_2 {
    private static b_2 instance;
    /** The request-manager retriever. */
    public final Retriever e = new Retriever(this);

    private b_2() {
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public static final class Retriever {
        private final b_2 glide;

        Retriever(b_2 glide) {
            this.glide = glide;
        }

        public o_2 c(Activity activity) {
            return new o_2(glide, activity);
        }
    }
}
