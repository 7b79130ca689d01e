// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot run here: see README.md.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/** Once a test device is added, ads load as test ads instead of going unfilled. */
public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static void clearTestDevices() {
        testDevices.clear();
    }

    static boolean isTestMode() {
        return !testDevices.isEmpty();
    }
}
