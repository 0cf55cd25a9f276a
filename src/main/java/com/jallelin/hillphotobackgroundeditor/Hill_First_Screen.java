package com.jallelin.hillphotobackgroundeditor;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen nothing opens; only its interstitial slot is used (InterstitialLoadCallback and
 * ScreenFieldResetTask type 1).
 */
public class Hill_First_Screen extends AppCompatActivity {
    public u3.a_2 interstitialAd;
}
