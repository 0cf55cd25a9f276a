// Stand-in for the ad SDK's native-ad-options parcel (the options have no effect: nothing ever fills).
package com.google.android.gms.internal.ads;

public class jj {
    public jj(int version, boolean returnUrlsForImageAssets, int imageOrientation,
              boolean requestMultipleImages, int adChoicesPlacement, p3.r2_2 videoOptions,
              boolean customMuteThisAd, int mediaAspectRatio, int swipeGesture,
              boolean swipeToClick, int swipeDirection) {
    }
}
