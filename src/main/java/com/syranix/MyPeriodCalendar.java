/*
 * Hosts a Caldroid month calendar full screen, colours recorded and predicted period days on it,
 * and shows Facebook and AdMob ads. onCreate loads the native ad, starts an interstitial load and
 * builds the calendar fragment. It then calls getStartEndDate, which reads stored dates from
 * PeriodTrackerHelper and passes the parsed start date to setCustomResourceForDates, which in turn
 * calls colourPredictedPeriods. Both colouring steps use periodLength and the library field that
 * getStartEndDate sets, so they depend on that call. Dates travel as text in the "MMM dd, yyyy"
 * format shared with PeriodTrackerHelper.
 */
package com.syranix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.nativead.AdmobAds;
import com.evnonex.nativead.AppUtils;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MyPeriodCalendar extends AppCompatActivity {
	private boolean undo = false;
	private CaldroidFragment caldroidFragment;
	Context context;

	private CaldroidFragment dialogCaldroidFragment;

	private LayoutInflater inflater;
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;
	private LinearLayout nativeAdContainer;
	private LinearLayout adView;
	private SimpleDateFormat sdf;
	private InterstitialAd interstitialBack;
	PeriodTrackerHelper library;
	public int periodLength;
	AdmobAds admobAds;
	int incrementValue = 1;




	/**
	 * Colours periodLength consecutive days from startDate, on their own day, month and year: Nov
	 * 28 and periodLength 4 colour Nov 28 to Dec 1. With periodLength 0 the loop never runs.
	 */
	private void setCustomResourceForDates(Date startDate) {
		for(int j=0 ; j < periodLength ; j++){

			Calendar cal =  Calendar.getInstance();
			cal.setTime(startDate);
			cal.add(Calendar.DATE, j);
			caldroidFragment.setTextColorForDate(R.color.caldroid_light_red, cal.getTime());
		}
		this.colourPredictedPeriods();

	}

	/**
	 * Predicts six future periods: the k-th starts cycleLength*k days after the running date, and
	 * each start gets periodLength coloured days. With running date Nov 28 and cycle 28, k=1 gives
	 * Dec 26 and k=2 gives Jan 23. When no running date is stored, getFutureDate fails to parse
	 * the empty string and returns it unchanged, so the empty check skips every k.
	 */
	private void colourPredictedPeriods() {
		for(int k=1 ; k <= 6 ; k++){
			String startDate = library.getFutureDate(library.getRunningDate(), library.getCycleLength()*k);
			if (!"".equals(startDate)) {
				sdf = new SimpleDateFormat("MMM dd, yyyy");
				Date startFormatedDate = null;
				try {
					startFormatedDate = sdf.parse(startDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}catch(NullPointerException e){
					startFormatedDate = null;
				}
				// A start that cannot be parsed skips only this cycle, not the remaining ones.
				if (startFormatedDate == null) {
					continue;
				}
				for(int j=0 ; j < periodLength ; j++){

					Calendar cal =  Calendar.getInstance();
					cal.setTime(startFormatedDate);
					cal.add(Calendar.DATE, j);
					
					caldroidFragment.setTextColorForDate(R.color.caldroid_light_red, cal.getTime());
				}

			}

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Set before displayNativeAd, whose AdmobAds helper and ad listener use this context.
		context = this;

		displayNativeAd();

		AdRequest adRequest = new AdRequest.Builder()
		.build();

		interstitialBack = new InterstitialAd(MyPeriodCalendar.this);
		interstitialBack.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialBack.loadAd(adRequest);

		caldroidFragment = new SyraNixCustomFragment();

		// Restores the calendar state saved in onSaveInstanceState under the same key; otherwise
		// the calendar opens on the current month.
		if (savedInstanceState != null) {
			caldroidFragment.restoreStatesFromKey(savedInstanceState,
					"CALDROID_SAVED_STATE");
		}
		else {
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			// Calendar months count from 0, so adding 1 gives 1 to 12: January, which is 0, is
			// passed as 1.
			args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
			args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
			args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
			args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
			caldroidFragment.setArguments(args);
		}
		// Runs after caldroidFragment exists, because the colouring calls setTextColorForDate on
		// it.
		this.getStartEndDate();

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.calendar1, caldroidFragment);
		t.commit();
		final CaldroidListener listener = new CaldroidListener() {


			@Override
			public void onSelectDate(Date date, View view) {
			}

			@Override
			public void onChangeMonth(int month, int year) {
				onNextMonth(month, year);
			}

			@Override
			public void onLongClickDate(Date date, View view) {

			}

			@Override
			public void onCaldroidViewCreated() {
				if (caldroidFragment.getLeftArrowButton() != null) {
				}
			}

		};
		caldroidFragment.setCaldroidListener(listener);

	}

	/**
	 * Does nothing when no start date is stored. periodLength is only assigned here, so it then
	 * stays 0 and the colouring loops run zero times.
	 */
	private void getStartEndDate() {
		library = new PeriodTrackerHelper(MyPeriodCalendar.this);		
		String startDate = library.getPeriodStartDate();

		// An empty string is the stored default, meaning no start date was saved.
		if (!"".equals(startDate)) {
			periodLength = library.getPeriodLength();
			// The pattern must match the way the start date was written, and MMM month names
			// follow the default locale.
			sdf = new SimpleDateFormat("MMM dd, yyyy");
			Date startFormatedDate = null;
			try {
				startFormatedDate = sdf.parse(startDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}catch(NullPointerException e){
				startFormatedDate = null;
			}
			if (startFormatedDate == null) {
				return;
			}
			this.setCustomResourceForDates(startFormatedDate);
		}
	}

	@Override
	public void onBackPressed() {
		// Default back handling runs first; the interstitial is then shown only if it has already
		// finished loading, and otherwise nothing more happens.
		super.onBackPressed();
		if(interstitialBack.isLoaded()){
			interstitialBack.show();
		}
	}

	private void onNextMonth(int month, int year) {

	}

	/**
	 * Order matters: the container, the AdmobAds fallback and the inflater must be set before
	 * showNativeAd, because its listener callbacks read them.
	 */
	void displayNativeAd(){

		nativeAdContainer = findViewById(R.id.nativeAdContainer1);
		admobAds = new AdmobAds(context, nativeAdContainer, "YOUR_NATIVE_AD_UNIT_ID");
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		showNativeAd();
	}

	/**
	 * Fills the inflated ad layout from nativeAd: the call-to-action button text, the advertiser
	 * name as title, and the body text. The button is INVISIBLE rather than GONE when there is no
	 * call to action, so it keeps its space. The icon, media and button are registered as the
	 * clickable areas, and each view is tagged with its ad component type.
	 */
	public static void inflateAd(NativeAd nativeAd, View adView, Context mContext) {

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
		nativeAdCallToAction.setVisibility(
				nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		List<View> clickableViews = new ArrayList<View>();
		clickableViews.add(nativeAdIcon);
		clickableViews.add(nativeAdMedia);
		clickableViews.add(nativeAdCallToAction);
		nativeAd.registerViewForInteraction(adView,nativeAdMedia,nativeAdIcon,clickableViews);
		NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
		NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
		NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
		NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
	}
	void showNativeAd(){
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
		// The listener callbacks compare against this field, so once a newer ad replaces it, load
		// events from earlier ads are ignored.
		nativeAd = new NativeAd(MyPeriodCalendar.this, AppUtils.NATIVE_AD_ID2);
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onError(Ad arg0, AdError arg1) {
				Log.e("facebook","arg1:"+arg1.getErrorMessage()+arg1.getErrorCode());
				// When the Facebook ad fails, the AdmobAds helper built in displayNativeAd is
				// refreshed instead, into the same container.
				admobAds.refreshAd();
			}

			@Override
			public void onAdLoaded(Ad arg0) {

				if(nativeAd ==null || nativeAd != arg0){

					return;
				}
				nativeAdContainer.setBackgroundResource(0);
				// Clears the previous view registration before inflateAd registers the new layout.
				nativeAd.unregisterView();
				// With a non-null root, inflate attaches the layout to nativeAdContainer and
				// returns that container, so adView is the container itself.
				adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_new, nativeAdContainer);
				inflateAd(nativeAd, adView, context);

				LinearLayout adChoiceNSponsorLayout = adView.findViewById(R.id.adChoiceNSponsorLayout);
				// The field check adds the AdChoices view only once, even if onAdLoaded runs
				// again.
				if(adChoicesView == null){
					adChoicesView = new AdChoicesView(context, nativeAd, true);
					adChoiceNSponsorLayout.addView(adChoicesView, 0);

				}
				// Both branches return false, so touches are never consumed here.
				nativeAd.setOnTouchListener(new View.OnTouchListener() {
					@SuppressLint("ClickableViewAccessibility")
					public boolean onTouch(View view, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							return false;
						} 
						return false;
					}
				});
			}

			@Override
			public void onAdClicked(Ad arg0) {
			}
			@Override
			public void onLoggingImpression(Ad arg0) {
			}
			@Override
			public void onMediaDownloaded(Ad arg0) {
			}

		});
		nativeAd.loadAd();
	}

	/**
	 * Returns -1 for leap years and 0 otherwise, using the Gregorian rule: 2024 gives -1, 1900
	 * (divisible by 100 but not 400) gives 0, and 2000 (divisible by 400) gives -1.
	 */
	public int getValueFromLeapYr(int n)
	{
		boolean leap;
		if( (n%4 == 0 && n%100 != 0)|| n%400 == 0)
			leap = true;
		else 
			leap = false;

		if(leap==true)
			return -1;
		else
			return 0;
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The main calendar's key matches the one onCreate restores from; each fragment is saved
		// only if it exists.
		if (caldroidFragment != null) {
			caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
		}

		if (dialogCaldroidFragment != null) {
			dialogCaldroidFragment.saveStatesToKey(outState,
					"DIALOG_CALDROID_SAVED_STATE");
		}
	}	

}
