// Stand-in for Google AdMob (com.google.android.gms.ads), which is not served here: see README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that shows one ad of its unit; there is no ad server here, so none is ever filled. */
public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
