/*
 * Robolectric tests that start real activities. They check the launcher's app list, icon loading
 * and start button, then the ad container on the home and calendar screens. The static text helper
 * reads a TextView by id and is shared with the other test classes.
 */
package com.evnonex.periodtracker;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnonex.periodtracker.activity.CrossPromoMainActivity;
import com.evnonex.periodtracker.activity.MainActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdView;
import com.syranix.MyPeriodCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherListsTheAppsAndStartOpensHome() throws InterruptedException {
        CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        RecyclerView apps = activity.findViewById(R.id.rv_cross_promo);
        // Two rows show that the raw JSON list was read and every entry bound. The names of both
        // rows are then checked in order.
        assertEquals(2, apps.getChildCount());
        assertEquals("Yoga Workout", text(apps.getChildAt(0), R.id.tvCrossPromoFirst));
        assertEquals("Aerobics Exercise", text(apps.getChildAt(1), R.id.tvCrossPromoFirst));
        // Picasso loads the icon on its own threads, which wait on Robolectric's clock.
        ImageView icon = apps.getChildAt(1).findViewById(R.id.imageCrossPromoFirst);
        // The wait runs at most 40 rounds. Each round sleeps 50 ms of real time for Picasso's
        // threads and moves the main looper 250 ms on. It ends after about 2 s real and 10 s
        // simulated time, or sooner once the drawable is set.
        for (int i = 0; i < 40 && icon.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // The cast and the width check prove that a decoded bitmap reached the view.
        assertEquals(280, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // getNextStartedActivity reports the intent the click started without running
        // MainActivity.
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeFallsBackToAdmobWhenFacebookFails() {
        // With no test devices registered, the Audience Network load fails here, so the home
        // screen takes the AdMob path.
        AdSettings.clearTestDevices();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the pending failure callback, which puts the AdView into the container.
        shadowOf(getMainLooper()).idle();
        LinearLayout container = activity.findViewById(R.id.nativeAdContainer1);
        // Exactly one child shows that the container was cleared before the AdView was added.
        assertEquals(1, container.getChildCount());
        assertEquals("ca-app-pub-0000000000000000/0000000000", ((AdView) container.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void calendarInflatesTheTestAdWithOneAdChoicesView() {
        MyPeriodCalendar activity = Robolectric.buildActivity(MyPeriodCalendar.class).setup().get();
        shadowOf(getMainLooper()).idle();
        LinearLayout container = activity.findViewById(R.id.nativeAdContainer1);
        // The three texts come from the test ad returned for the calendar placement, which is why
        // the body names that placement.
        assertEquals("Test Ad", text(container, R.id.nativeAdTitle));
        assertEquals("Test ad for placement YOUR_CALENDAR_PLACEMENT_ID", text(container, R.id.nativeAdBody));
        assertEquals("Learn More", text(container, R.id.nativeAdCallToAction));
        assertEquals(View.VISIBLE, container.findViewById(R.id.nativeAdCallToAction).getVisibility());
        ViewGroup adChoices = container.findViewById(R.id.adChoiceNSponsorLayout);
        // Only AdChoicesView children are counted, so a second one added to the layout would fail
        // the check.
        int count = 0;
        for (int i = 0; i < adChoices.getChildCount(); i++) {
            count += adChoices.getChildAt(i) instanceof AdChoicesView ? 1 : 0;
        }
        assertEquals(1, count);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no such
     * view is under parent.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
