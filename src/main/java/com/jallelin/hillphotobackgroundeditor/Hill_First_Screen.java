package com.jallelin.hillphotobackgroundeditor;

/**
 * Screen nothing opens; only its interstitial slot is used (InterstitialLoadCallback and
 * ScreenFieldResetTask type 1).
 */
public class Hill_First_Screen extends g.m_2 {
    public u3.a_2 interstitialAd;
}
