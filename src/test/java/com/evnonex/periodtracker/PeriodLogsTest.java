/*
 * Robolectric tests of saving in PeriodLogsActivity. A valid save fills the six-row list, sets the
 * reminder alarm and changes the days-left count on the home screen. An empty date is refused and
 * nothing is stored. The save helper types a start date and a period length of 5 and leaves the
 * cycle field as prefilled from storage.
 */
package com.evnonex.periodtracker;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evnonex.periodtracker.activity.MainActivity;
import com.evnonex.periodtracker.activity.PeriodLogsActivity;
import com.evnonex.periodtracker.receiver.PeriodNotification;
import com.syranix.PeriodTrackerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import static com.evnonex.periodtracker.AppStartTest.text;
import static com.evnonex.periodtracker.HomeTest.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeriodLogsTest {

    private static PeriodLogsActivity save(String startDate) {
        PeriodLogsActivity activity = Robolectric.buildActivity(PeriodLogsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_start_date)).setText(startDate);
        ((EditText) activity.findViewById(R.id.et_period_length)).setText("5");
        activity.findViewById(R.id.btn_save).performClick();
        return activity;
    }

    @Test
    public void savingAPeriodListsTheComingOnesAndSchedulesTheReminder() throws Exception {
        // The start is ten days ago and the cycle length is the prefilled one. The first coming
        // period starts 18 days from today and ends 18 + 5 - 1 = 22 days on.
        PeriodLogsActivity activity = save(date(-10));
        RecyclerView periods = activity.findViewById(R.id.rv_periods);
        RecyclerView.Adapter adapter = periods.getAdapter();
        assertEquals(6, adapter.getItemCount());
        // Creating and binding row 0 directly reads the adapter's output for the first coming
        // period.
        RecyclerView.ViewHolder row = adapter.createViewHolder(periods, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(date(18), text(row.itemView, R.id.tv_start_date_show));
        assertEquals(date(22), text(row.itemView, R.id.tv_end_date_show));
        assertEquals("5", text(row.itemView, R.id.tv_length_show));

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The trigger is local midnight of that day, because the alarm date is parsed from a
        // date-only pattern.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").parse(date(18)).getTime(), alarm.getTriggerAtMs());
        // The alarm's PendingIntent must target PeriodNotification, the receiver that posts the
        // reminder.
        assertEquals(PeriodNotification.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen reads the same stored running date and cycle, so it agrees with the
        // list: 18 days.
        assertEquals("18 Days Left", text(home.getWindow().getDecorView(), R.id.tv_shadowId_days_left));
    }

    @Test
    public void anEmptyDateIsRefusedAndNothingStored() {
        // An empty date fails to parse, so onClick shows the toast and returns before any write or
        // alarm.
        PeriodLogsActivity activity = save("");
        assertEquals("Enter the start date as MMM dd, yyyy and both lengths in days", ShadowToast.getTextOfLatestToast());
        assertEquals("", new PeriodTrackerHelper(activity).getPeriodStartDate());
        assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
