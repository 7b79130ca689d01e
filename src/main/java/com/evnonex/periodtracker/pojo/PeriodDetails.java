package com.evnonex.periodtracker.pojo;

/**
 * One coming period: start and end dates as "MMM dd, yyyy" and its length in days.
 */
public class PeriodDetails {
    private String startDateText;
    private String endDateText;
    private int lengthText;

    public PeriodDetails(String startDateText, String endDateText, int lengthText) {
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.lengthText = lengthText;
    }

    public String getStartDateText() {
        return startDateText;
    }

    public String getEndDateText() {
        return endDateText;
    }

    public int getLengthText() {
        return lengthText;
    }
}
