package com.evnonex.periodtracker.pojo;

/**
 * One coming period: start and end dates as "MMM dd, yyyy" and its length in days.
 */
public class PeriodDetails {
    private String startDateText;
    private String endDateText;
    private int length;

    public PeriodDetails(String startDateText, String endDateText, int length) {
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.length = length;
    }

    public String getStartDateText() {
        return startDateText;
    }

    public String getEndDateText() {
        return endDateText;
    }

    public int getLength() {
        return length;
    }
}
