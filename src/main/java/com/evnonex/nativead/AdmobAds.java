package com.evnonex.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The AdMob fallback for a screen's native ad container.
 */
public class AdmobAds {
	private Context context;
	private LinearLayout nativeAdContainer;
	private String adUnitId;

	public AdmobAds(Context context, LinearLayout nativeAdContainer, String adUnitId) {
		this.context = context;
		this.nativeAdContainer = nativeAdContainer;
		this.adUnitId = adUnitId;
	}

	/**
	 * Replaces whatever the container shows with an AdMob ad of this unit and loads it.
	 */
	public void refreshAd() {
		AdView adView = new AdView(context);
		adView.setAdUnitId(adUnitId);
		nativeAdContainer.removeAllViews();
		nativeAdContainer.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
