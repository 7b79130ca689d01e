/*
 * Shows how many days remain until the next expected period, rolling the helper's running date
 * forward past any cycles already over, and fills the screen with a native ad and a promotional
 * image. onCreate finds the views, builds the helper and date format, computes daysLeft once, and
 * starts the ad load. A Facebook native ad is tried first; on error the listener asks the AdMob
 * wrapper built beforehand for its ad. Clicks open the period log or calendar screens, or a store
 * listing chosen by the text in notes, but only when a network is connected.
 */
package com.evnonex.periodtracker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syranix.MyPeriodCalendar;
import com.syranix.PeriodTrackerHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.evnonex.nativead.AdmobAds;
import com.evnonex.nativead.AppUtils;
import com.evnonex.periodtracker.R;
import com.evnonex.periodtracker.utils.AdvertiseUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * notes gets no click listener; it is handed to AdvertiseUtils and its text is read in onClick
	 * to pick which store listing to open.
	 */
	TextView periods, notes, calendar;

	PeriodTrackerHelper library;
	TextView tv_days_left;

	/**
	 * Built in the same MMM dd, yyyy pattern as sdf so that sdf can parse it back in onCreate.
	 */
	String current_date;
	SimpleDateFormat sdf;
	/**
	 * Computed only in onCreate; onResume shows the stored value without recalculating it.
	 */
	long daysLeft;
	TextView tv_shadowId_days_left;
	ImageView advertiseImageView;

	AdvertiseUtils advertiseUtils;

	//Facebook Ads
	private LinearLayout nativeAdContainer;
	private LinearLayout adView;

	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;

	private LayoutInflater inflater;
	AdmobAds admobAds;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_app);
		initView();
		setCurrentDate();
		// Must be set before displayNativeAd, which passes context to AdmobAds and, through the ad
		// listener, to inflateAd and AdChoicesView.
		context= this;

		displayNativeAd();
		// Expected date is the running date plus the cycle length. Example: running date 40 days
		// ago with a 28-day cycle gives an expected date 12 days past; one loop pass moves the
		// running date to that day and gives 16 days left.
		String exp_date = library.getFutureDate(
				library.getRunningDate(), library.getCycleLength());
		try {
			Date date1 = sdf.parse(current_date);
			if (null != exp_date) {
				Date date2 = sdf.parse(exp_date);
				long diff = date2.getTime() - date1.getTime();
				// Moves the running date forward by as many cycles as have passed and recomputes the
				// difference from the new expected date, so the count is never negative.
				while (date2.before(date1)) {
					// The expected date has passed: advance to the next cycle
					library.setRunningDate(library.getFutureDate(
							library.getRunningDate(), library.getCycleLength()));
					date2 = sdf.parse(library.getFutureDate(
							library.getRunningDate(), library.getCycleLength()));
					diff = date2.getTime() - date1.getTime();

				}

				// Both dates are local midnights, so the gap is whole days give or take a clock
				// change hour; rounding counts 23 hours as 1 day. If exp_date is null or
				// parsing fails, daysLeft keeps its previous value, which is 0 on first
				// creation.
				daysLeft = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// tv_days_left draws the text as a 10-pixel outline while tv_shadowId_days_left shows the
		// same text, so both must be updated together, as onResume does.
		tv_days_left.getPaint().setStrokeWidth(10);
		tv_days_left.getPaint().setStyle(Paint.Style.STROKE);
		tv_days_left.setText(daysLeft + " Days Left");

		tv_shadowId_days_left.setText(daysLeft + " Days Left");

		// Receives the image view and notes; the onClick branch for the image reads whatever text
		// notes holds at click time.
		advertiseUtils = new AdvertiseUtils(this);
		advertiseUtils.advertise(advertiseImageView,notes);
	}

	//Display Native Ad
	void displayNativeAd(){

		// admobAds must exist before showNativeAd starts the load, because the onError callback
		// calls refreshAd on it; inflater is likewise needed by onAdLoaded.
		nativeAdContainer = findViewById(R.id.nativeAdContainer1);
		admobAds = new AdmobAds(context,nativeAdContainer, "ca-app-pub-0000000000000000/0000000000");
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		showNativeAd();

	}



	/**
	 * Loading is asynchronous: loadAd returns at once and the outcome arrives in either onAdLoaded
	 * or onError.
	 */
	void showNativeAd() {
		nativeAd = new NativeAd(this, AppUtils.NATIVE_AD_ID1);
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError arg1) {
				Log.e("facebook", "arg1:" + arg1.getErrorMessage() + arg1.getErrorCode());

				// Fall back to the AdMob native ad
				admobAds.refreshAd();
			}

			@Override
			public void onAdLoaded(Ad ad) {

				// Drops callbacks for an ad object that is no longer the one held in nativeAd,
				// such as an earlier load after the field was replaced.
				if (nativeAd == null || nativeAd != ad) {
					return;
				}
				nativeAdContainer.setBackgroundResource(0);
				// Clears any earlier registration on this ad before inflateAd registers the newly
				// inflated views.
				nativeAd.unregisterView();
				// With a root given, the layout is attached to nativeAdContainer and inflate
				// returns the container itself, so adView and its lookups cover the whole
				// container.
				adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_new, nativeAdContainer);
				inflateAd(nativeAd, adView, context);

				LinearLayout adChoiceNSponsorLayout = adView.findViewById(R.id.adChoiceNSponsorLayout);

				// Created only while the field is null, so at most one AdChoicesView is added per
				// activity, at the front of the sponsor row.
				if (adChoicesView == null) {
					adChoicesView = new AdChoicesView(context, nativeAd, true);
					adChoiceNSponsorLayout.addView(adChoicesView, 0);
				}

				nativeAd.setOnTouchListener(new View.OnTouchListener() {
					@SuppressLint("ClickableViewAccessibility")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								break;
						}
						// Returning false leaves the touch unconsumed, so the ad's own click
						// handling still receives it.
						return false;
					}
				});


			}


			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		nativeAd.loadAd();

	}

	/**
	 * Expects adView to hold the icon, title, body, media and call-to-action ids; a missing one
	 * comes back null from findViewById and the first use throws NullPointerException.
	 */
	public static void inflateAd(NativeAd nativeAd, View adView, Context cxt) {

		AdIconView nativeAdIcon = adView.findViewById(R.id.nativeAdIcon);
		TextView nativeAdTitle = adView.findViewById(R.id.nativeAdTitle);
		TextView nativeAdBody = adView.findViewById(R.id.nativeAdBody);

		MediaView nativeAdMedia = adView.findViewById(R.id.nativeAdMedia);

		nativeAdMedia.setListener(new MediaViewListener() {
			@Override
			public void onVolumeChange(MediaView mediaView, float v) {
				Log.i("facebook", "MediaViewEvent: Volume " + v);
			}

			@Override
			public void onPause(MediaView mediaView) {
				Log.i("facebook", "MediaViewEvent: Paused");
			}

			@Override
			public void onPlay(MediaView mediaView) {
				Log.i("facebook", "MediaViewEvent: Play");
			}

			@Override
			public void onFullscreenBackground(MediaView mediaView) {
				Log.i("facebook", "MediaViewEvent: FullscreenBackground");
			}

			@Override
			public void onFullscreenForeground(MediaView mediaView) {
				Log.i("facebook", "MediaViewEvent: FullscreenForeground");
			}

			@Override
			public void onExitFullscreen(MediaView mediaView) {
				Log.i("facebook", "MediaViewEvent: ExitFullscreen");
			}

			@Override
			public void onEnterFullscreen(MediaView mediaView) {
				Log.i("facebook", "MediaViewEvent: EnterFullscreen");
			}

			@Override
			public void onComplete(MediaView mediaView) {
				Log.i("facebook", "MediaViewEvent: Completed");
			}
		});

		Button nativeAdCallToAction = adView.findViewById(R.id.nativeAdCallToAction);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		// INVISIBLE keeps the button's space in the layout, unlike GONE, so the ad layout does not
		// shift when there is no call to action.
		nativeAdCallToAction.setVisibility(
				nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

		// Setting the Text.
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());

		// Register the icon, media and CTA button to listen for clicks.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdIcon);
		clickableViews.add(nativeAdMedia);
		clickableViews.add(nativeAdCallToAction);
		// Only the icon, media and button become clickable; title and body are tagged below but
		// not registered for clicks.
		nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

		// Tag the Icon, Title, Body and CTA for analytics purposes.
		NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
		NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
		NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
		NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the onCreate text so both labels stay in sync after returning from another
		// screen.
		tv_days_left.setText(daysLeft + " Days Left");
		tv_shadowId_days_left.setText(daysLeft + " Days Left");
	}

	private void initView() {
		periods = findViewById(R.id.periods);
		tv_days_left = findViewById(R.id.tv_shadow_days_left);
		tv_shadowId_days_left = findViewById(R.id.tv_shadowId_days_left);
		calendar = findViewById(R.id.calendar);
		periods.setOnClickListener(this);
		notes = findViewById(R.id.notes);
		advertiseImageView = findViewById(R.id.advertise_imageview);
		advertiseImageView.setOnClickListener(this);
		calendar.setOnClickListener(this);

		library = new PeriodTrackerHelper(this);
		// Uses the default locale like current_date's format, so the month abbreviations written
		// there can be parsed here.
		sdf = new SimpleDateFormat("MMM dd, yyyy");
	}

	private void setCurrentDate() {
		Calendar c = Calendar.getInstance();
		current_date = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
				.format(c.getTime());
	}

	@Override
	public void onClick(View src) {
		// Only three views register this listener, so other ids fall through the switch with no
		// action.
		switch (src.getId()) {

			case R.id.periods:
				startActivity(new Intent(MainActivity.this,
						PeriodLogsActivity.class));

				break;

			case R.id.advertise_imageview:

				// Only the exact text Yoga picks the yoga listing; any other text, including
				// empty, opens the aerobics listing.
				if ("Yoga".equals(notes.getText().toString())){
					actionView("market://details?id=com.evnonex.yogaworkout");
				}else {
					actionView("market://details?id=com.evnonex.aerobicsexercise");
				}

				break;

			case R.id.calendar:
				startActivity(new Intent(MainActivity.this,
						MyPeriodCalendar.class));

				break;
		}
	}
	private void actionView(String url) {

		// Without a connection a toast is shown and no intent is sent; exceptions from
		// startActivity, such as no app handling the market scheme, are caught and logged.
		if (isConnectedToInternet()) {
			try {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}


		} else {
			Toast.makeText(getApplicationContext(), "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isConnectedToInternet() {
		// Stays false unless an active network exists and reports itself connected; any exception
		// while asking also leaves it false.
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				if (ni.isConnected())
					result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
