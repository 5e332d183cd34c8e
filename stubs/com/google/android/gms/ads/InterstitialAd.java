// Stand-in for Google Mobile Ads' interstitial ad, which no registry here serves: it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Loads nothing; the library fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
        Log.d("Ads", "interstitial loadAd");
    }

    public void show() {
        Log.d("Ads", "interstitial show");
    }
}
