// Stand-in for Glide's request manager: a is the loader, b the context.
package com.bumptech.glide;

import android.content.Context;

public final class o_2 {
    public final b_2 a;
    public final Context b;

    public o_2(b_2 glide, Context context) {
        this.a = glide;
        this.b = context;
    }
}
