package com.evnonex.nativead;

public class AppUtils {
	// Audience Network placements of the home and calendar screens.
	public static final String NATIVE_AD_ID1 = "YOUR_HOME_PLACEMENT_ID";
	public static final String NATIVE_AD_ID2 = "YOUR_CALENDAR_PLACEMENT_ID";
}
