/*
 * Robolectric tests of MainActivity. They cover the days-left count, how the running date is moved
 * on, the rotating advert and its store link, and the buttons that open the period log and the
 * calendar. Period data is written through PeriodTrackerHelper before each activity is built.
 * Dates are made relative to today, so the results do not depend on the run date.
 */
package com.evnonex.periodtracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.evnonex.periodtracker.activity.MainActivity;
import com.evnonex.periodtracker.activity.PeriodLogsActivity;
import com.syranix.MyPeriodCalendar;
import com.syranix.PeriodTrackerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Today plus the given days, as the app stores dates. */
    static String date(int days) {
        // Uses the default time zone and the current time of day, so a test that changes the zone
        // must do so before calling this.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("MMM dd, yyyy").format(c.getTime());
    }

    private static MainActivity homeWithRunningDate(int daysAgo) {
        PeriodTrackerHelper library = new PeriodTrackerHelper(RuntimeEnvironment.getApplication());
        // These values are set before the activity is built, because its setup reads them. The
        // 28-day cycle is the base of every count below.
        library.setRunningDate(date(-daysAgo));
        library.setCycleLength(28);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsTheDaysLeftToTheNextPeriod() {
        // Clocks go forward an hour tomorrow, so the 18 days to the next period are an hour short.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar back = (Calendar) tomorrow.clone();
        back.add(Calendar.DATE, 60);
        TimeZone zone = TimeZone.getDefault();
        // Sets a zone with raw offset 0 whose daylight time starts tomorrow at 02:00 (7 200 000
        // ms) and ends 60 days later. A day-of-week of 0 makes each day-of-month exact. The span
        // to the next period then holds one 23-hour day, so truncating the milliseconds to whole
        // days would give 17.
        TimeZone.setDefault(new SimpleTimeZone(0, "Forward", tomorrow.get(Calendar.MONTH),
                tomorrow.get(Calendar.DAY_OF_MONTH), 0, 7200000,
                back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH), 0, 7200000));
        try {
            MainActivity activity = homeWithRunningDate(10);
            // 28 - 10 = 18. Both day-count views must show the same text.
            assertEquals("18 Days Left", AppStartTest.text(activity.getWindow().getDecorView(), R.id.tv_shadow_days_left));
            assertEquals("18 Days Left", AppStartTest.text(activity.getWindow().getDecorView(), R.id.tv_shadowId_days_left));
        } finally {
            // The default zone is shared by the whole JVM, so it is put back even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void movesTheRunningDateOnByEveryPassedCycle() {
        // 70 days is two full 28-day cycles plus 14 days. The running date moves on to 14 days
        // ago, and 28 - 14 = 14 days remain.
        MainActivity activity = homeWithRunningDate(70);
        assertEquals("14 Days Left", AppStartTest.text(activity.getWindow().getDecorView(), R.id.tv_shadowId_days_left));
        // A fresh helper reads the moved date back, which shows the activity stored it rather than
        // only computing it.
        assertEquals(date(-14), new PeriodTrackerHelper(activity).getRunningDate());
    }

    @Test
    public void advertCrossFadesAndOpensTheMatchingStoreLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView notes = activity.findViewById(R.id.notes);
        // Idling runs the first advert change, which puts a TransitionDrawable behind the image
        // for the cross-fade.
        shadowOf(getMainLooper()).idle();
        assertEquals("Aerobics", notes.getText().toString());
        assertTrue(activity.findViewById(R.id.advertise_imageview).getBackground() instanceof TransitionDrawable);
        // Six simulated seconds pass the next advert change, which switches the text to the other
        // app.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("Yoga", notes.getText().toString());

        // The link follows the advert now shown, so after the change it points at the yoga app.
        activity.findViewById(R.id.advertise_imageview).performClick();
        assertEquals("market://details?id=com.evnonex.yogaworkout",
                shadowOf(activity).getNextStartedActivity().getDataString());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same click shows a toast instead of opening the store.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.advertise_imageview).performClick();
        assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void periodsAndCalendarOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each getNextStartedActivity call takes the next started intent in order, so each click
        // is checked right after it is made.
        activity.findViewById(R.id.periods).performClick();
        assertStarted(activity, PeriodLogsActivity.class);
        activity.findViewById(R.id.calendar).performClick();
        assertStarted(activity, MyPeriodCalendar.class);
    }

    private static void assertStarted(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
