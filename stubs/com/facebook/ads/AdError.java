// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot run here: see README.md.
package com.facebook.ads;

public class AdError {
    /** There is no ad server here, so every request that is not a test ad goes unfilled. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
