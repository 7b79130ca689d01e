// Stand-in for Google AdMob (com.google.android.gms.ads), which is not served here: see README.md.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad; there is no ad server here, so none is ever loaded and show does nothing. */
public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
