/*
 * Edits the stored period data and shows what follows from it. onCreate fills the length fields
 * from PeriodTrackerHelper and lists the coming periods. A save click checks the three fields and
 * writes the start, running and end dates and both lengths back through the helper. It then
 * rebuilds the list and sets one alarm that PeriodNotification receives on the next expected date.
 * Every date passes through the pattern in sdf, so stored text stays in the form the helper and
 * the other screens parse.
 */
package com.evnonex.periodtracker.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evnonex.periodtracker.R;
import com.evnonex.periodtracker.adapter.PeriodsLogAdapter;
import com.evnonex.periodtracker.pojo.PeriodDetails;
import com.evnonex.periodtracker.receiver.PeriodNotification;
import com.syranix.PeriodTrackerHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Logs a period's start date and lengths, lists the six coming periods and schedules the reminder
 * for the next one.
 */
public class PeriodLogsActivity extends AppCompatActivity implements View.OnClickListener {

	EditText et_start_date, et_period_length, et_cycle_length;
	PeriodTrackerHelper library;
	PeriodsLogAdapter periodsLogAdapter;
	// The pattern that PeriodTrackerHelper stores and MainActivity parses.
	SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_period_logs);
		library = new PeriodTrackerHelper(this);
		et_start_date = findViewById(R.id.et_start_date);
		et_period_length = findViewById(R.id.et_period_length);
		et_cycle_length = findViewById(R.id.et_cycle_length);
		// Prefilling with the stored lengths means a save that edits only some fields keeps the
		// stored value for the rest. The tests rely on this when they type just the date and the
		// period length.
		et_period_length.setText(String.valueOf(library.getPeriodLength()));
		et_cycle_length.setText(String.valueOf(library.getCycleLength()));
		findViewById(R.id.btn_save).setOnClickListener(this);

		RecyclerView recyclerView = findViewById(R.id.rv_periods);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		periodsLogAdapter = new PeriodsLogAdapter(this);
		recyclerView.setAdapter(periodsLogAdapter);
		showComingPeriods();
	}

	@Override
	public void onClick(View src) {
		// These defaults make any failed parse fail the check below: a bad date leaves null, and
		// an empty or non-numeric length leaves 0.
		Date date = null;
		int periodLength = 0, cycleLength = 0;
		try {
			date = sdf.parse(et_start_date.getText().toString());
			periodLength = Integer.parseInt(et_period_length.getText().toString());
			cycleLength = Integer.parseInt(et_cycle_length.getText().toString());
		} catch (ParseException | NumberFormatException e) {
			e.printStackTrace();
		}
		// A length of 0 would keep the expected date on the running date for ever.
		if (date == null || periodLength < 1 || cycleLength < 1) {
			// The toast is the only feedback; nothing is written and no alarm is set.
			Toast.makeText(this, "Enter the start date as MMM dd, yyyy and both lengths in days",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Formatting the parsed date again normalises what was typed, so 'Nov 5, 2026' is stored
		// as 'Nov 05, 2026'.
		String startDate = sdf.format(date);
		library.setPeriodStartDate(startDate);
		// The running date is reset to the new start, so the coming periods are counted from this
		// period.
		library.setRunningDate(startDate);
		library.setPeriodLength(periodLength);
		library.setCycleLength(cycleLength);
		// The end date counts the start as day one: a length of 5 from Nov 28, 2026 ends on Dec
		// 02, 2026.
		library.setPeriodEndDate(library.getFutureDate(startDate, periodLength - 1));
		// The list is rebuilt after the writes because showComingPeriods reads everything back
		// from the helper, not from the fields.
		showComingPeriods();
		scheduleReminder(date, cycleLength);
	}

	/**
	 * The six coming periods that the calendar colours; none while no running date is stored.
	 */
	private void showComingPeriods() {
		ArrayList<PeriodDetails> periods = new ArrayList<>();
		String runningDate = library.getRunningDate();
		int periodLength = library.getPeriodLength();
		// Period k starts k cycles after the running date, with the cycle length read again on
		// each pass. With Nov 28, 2026 and a cycle of 31, k = 1 gives Dec 29, 2026, and with a
		// length of 4 it ends on Jan 01, 2027.
		for (int k = 1; k <= 6 && !"".equals(runningDate); k++) {
			String start = library.getFutureDate(runningDate, library.getCycleLength() * k);
			periods.add(new PeriodDetails(start, library.getFutureDate(start, periodLength - 1), periodLength));
		}
		// The whole list is replaced on every call, so the adapter is told that all rows changed.
		periodsLogAdapter.setPredictionList(periods);
		periodsLogAdapter.notifyDataSetChanged();
	}

	/**
	 * One alarm at the next expected date; the same PendingIntent replaces any earlier alarm.
	 */
	private void scheduleReminder(Date runningDate, int cycleLength) {
		Calendar expected = Calendar.getInstance();
		// The date was parsed from a pattern with no time, so the alarm fires at local midnight of
		// the expected day.
		expected.setTime(runningDate);
		expected.add(Calendar.DATE, cycleLength);
		Intent intent = new Intent(this, PeriodNotification.class);
		intent.putExtra("PERIOD_MSG_TEXT", "Your period is expected to start today.");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, expected.getTimeInMillis(), pendingIntent);
	}
}
