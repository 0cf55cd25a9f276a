// Stand-in for the ad SDK's logger: hands on to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class dh {
    private static final String TAG = "Ads";

    public static void W0(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void O0(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
