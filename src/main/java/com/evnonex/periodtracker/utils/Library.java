/*
 * Stores one string or int under a key in the app's default shared preferences; apply() writes
 * asynchronously, and a later save under the same key replaces the value.
 */
package com.evnonex.periodtracker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Library {
	public void saveString(String paramname, String  paramvalue, Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(paramname, paramvalue);
		editor.apply();
	}
	public void saveInt(String paramname, int paramvalue, Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(paramname, paramvalue);
		editor.apply();
	}
}
