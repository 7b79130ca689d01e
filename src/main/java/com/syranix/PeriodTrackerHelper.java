/*
 * Stores the tracker's settings and dates in the app's default SharedPreferences, one key per
 * value. Setters write through a single editor created in the constructor and call apply(), which
 * updates the in-memory values at once and writes to disk in the background. When a key is
 * missing, getters fall back to defaults: period length 4, cycle length 28, an empty string for
 * the start, running and end dates, and null for the fertility, ovulation and next period dates.
 * getFutureDate does date arithmetic on the "MMM dd, yyyy" text form.
 */
package com.syranix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PeriodTrackerHelper {
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	
	Context context;
	
	public PeriodTrackerHelper(Context context) {
		this.context = context;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	}
	
	public void setPeriodLength(int length) {
		editor.putInt("periodlength", length);
		editor.apply();
	}
	
	public int getPeriodLength() {
		return sharedPreferences.getInt("periodlength", 4);
	}
	
	public int getCycleLength() {
		return sharedPreferences.getInt("cycleLength", 28);
	}
	
	public void setCycleLength(int length) {
		editor.putInt("cycleLength", length);
		editor.apply();
	}
	
	public void setPeriodStartDate(String startDate) {
		editor.putString("periodStartDate", startDate);
		editor.apply();
	}
	
	public String getPeriodStartDate() {
		return sharedPreferences.getString("periodStartDate", "");
	}
	
	public void setRunningDate(String startDate) {
		editor.putString("runningDate", startDate);
		editor.apply();
	}
	
	public String getRunningDate() {
		return sharedPreferences.getString("runningDate", "");
	}
	
	public void setPeriodEndDate(String endDate) {
		editor.putString("periodEndDate", endDate);
		editor.apply();
	}
	
	public String getPeriodEndDate() {
		return sharedPreferences.getString("periodEndDate", "");
	}
	
	public void setFertilityDate(String startDate) {
		editor.putString("fertilityDate", startDate);
		editor.apply();
	}
	
	public String getFertilityDate() {
		return sharedPreferences.getString("fertilityDate", null);
	}
	
	public void setOvulationDate(String ovlDate) {
		editor.putString("ovulationDate", ovlDate);
		editor.apply();
	}
	
	public String getOvulationDate() {
		return sharedPreferences.getString("ovulationDate", null);
	}
	
	public void setNextPeriodDate(String startDate) {
		editor.putString("nextPeriodDate", startDate);
		editor.apply();
	}
	
	public String getNextPeriodDate() {
		return sharedPreferences.getString("nextPeriodDate", null);
	}
	
	/**
	 * Parses sDate, adds the days and formats the result back, so Nov 28 plus 28 gives Dec 26, and
	 * Dec 26 plus 28 rolls into Jan 23 of the next year. A null sDate yields today's date with no
	 * days added; text that fails to parse, including the empty string, comes back as given.
	 */
	public String getFutureDate(String sDate, int days) {
	    Calendar c = Calendar.getInstance();   // this takes current date
	    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
	    try {
			if (sDate != null) {
				Date date = sdf.parse(sDate);
				c.setTime(date);
			    c.add(Calendar.DATE, days);
			}
			return sdf.format(c.getTime());
	    } catch (ParseException e) {
			e.printStackTrace();
	    }
	    return sDate;
	}

}
