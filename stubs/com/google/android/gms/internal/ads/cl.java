// Stand-in for the ad SDK's native-ad-loaded listener wrapper (never called: nothing ever fills).
package com.google.android.gms.internal.ads;

public class cl {
    public final y3.b_2 b;

    public cl(int type, y3.b_2 callback) {
        this.b = callback;
    }
}
