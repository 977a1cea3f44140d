/*
 * Stand-in for haibin CalendarView's Calendar (com.haibin.calendarview): one day of the calendar
 * (year, 1-based month, day) with the scheme text and scheme type that mark it, and whether it is
 * today. toString gives the day as yyyyMMdd, the key of the scheme map.
 */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private String scheme;
    private String schemeType;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    boolean hasScheme() {
        return scheme != null && scheme.length() > 0;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    /** -1, 0 or 1 as this day is before, on or after the other. */
    @Override
    public int compareTo(Calendar other) {
        return Integer.compare(key(), other.key());
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
