package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): an interstitial that never loads.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
    }
}
