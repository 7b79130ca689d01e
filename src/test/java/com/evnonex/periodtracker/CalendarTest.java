/*
 * Robolectric tests of the MyPeriodCalendar screen. They check how stored period data colours
 * Caldroid's day cells, that back leaves the screen, and that the shown month survives recreation.
 * The calendar fragment is found by its layout id. Dates are turned into date4j DateTime keys so
 * they can be looked up in Caldroid's colour map.
 */
package com.evnonex.periodtracker;

import android.view.View;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;
import com.syranix.MyPeriodCalendar;
import com.syranix.PeriodTrackerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Map;

import hirondelle.date4j.DateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private static CaldroidFragment calendarOf(MyPeriodCalendar activity) {
        return (CaldroidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.calendar1);
    }

    private static DateTime dateTime(String day) throws Exception {
        // Parses in the default time zone with the app's stored date pattern, so the resulting
        // keys compare equal to the ones in the calendar's map.
        return CalendarHelper.convertDateToDateTime(new SimpleDateFormat("MMM dd, yyyy").parse(day));
    }

    @Test
    public void coloursEachPeriodDayOnItsOwnDate() throws Exception {
        // The data is written through the helper before the activity is built, so the screen finds
        // it when it sets up.
        PeriodTrackerHelper library = new PeriodTrackerHelper(RuntimeEnvironment.getApplication());
        library.setPeriodStartDate("Nov 28, 2026");
        library.setRunningDate("Nov 28, 2026");
        library.setPeriodLength(4);
        library.setCycleLength(31);
        MyPeriodCalendar activity = Robolectric.buildActivity(MyPeriodCalendar.class).setup().get();
        CaldroidFragment calendar = calendarOf(activity);

        Map<DateTime, Integer> colours = calendar.getTextColorForDateTimeMap();
        // Twenty-eight entries are seven periods of four days each. Nov 28 and Dec 01 are the
        // first and last days of the logged period, and Dec 29 and Jan 01 are the same for the
        // period 31 days on.
        assertEquals(7 * 4, colours.size());
        for (String day : new String[]{"Nov 28, 2026", "Dec 01, 2026", "Dec 29, 2026", "Jan 01, 2027"}) {
            assertEquals(day, Integer.valueOf(R.color.caldroid_light_red), colours.get(dateTime(day)));
        }
        // Month 12 is December. The grid also holds days of the neighbouring months, so the cell
        // is found by the date's index in the list, not by its day number.
        CaldroidGridAdapter december = calendar.getNewDatesGridAdapter(12, 2026);
        View cell = december.getView(december.getDatetimeList().indexOf(dateTime("Dec 29, 2026")), null, null);
        TextView day = cell.findViewById(R.id.tv1);
        assertEquals("29", day.getText().toString());
        // The map holds a colour resource id, while the drawn cell must show the resolved colour
        // value.
        assertEquals(activity.getResources().getColor(R.color.caldroid_light_red), day.getCurrentTextColor());
    }

    @Test
    public void backWithNoInterstitialFinishes() {
        MyPeriodCalendar activity = Robolectric.buildActivity(MyPeriodCalendar.class).setup().get();
        // No interstitial is available in this test, so back is expected to finish the activity at
        // once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepsTheShownMonthWhenRecreated() throws Exception {
        ActivityController<MyPeriodCalendar> controller = Robolectric.buildActivity(MyPeriodCalendar.class).setup();
        calendarOf(controller.get()).moveToDateTime(dateTime("Mar 15, 2025"));
        // recreate destroys the activity and rebuilds it from saved state. getMonth is 1-based, so
        // 3 is March.
        CaldroidFragment restored = calendarOf(controller.recreate().get());
        assertEquals(3, restored.getMonth());
        assertEquals(2025, restored.getYear());
    }
}
