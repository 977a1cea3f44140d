/*
 * Date helpers for a month-grid calendar. They convert timestamps and ISO-style strings into the
 * calendar view library's Calendar using GMT+8, and compare such dates. They also compute
 * java.util.Calendar bounds for a 42-cell grid (six weeks of seven days) that begins on a Sunday.
 * The two static formatters are shared, and each conversion sets their time zone before use.
 */
package com.syritra.meditation.utils;

import android.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtils {


    private static SimpleDateFormat sUTCFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
    private static SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Passes its arguments in the same order to getFirstDayMonthView. The start is one day before
     * the grid's first cell and the end is 42 days after it, so a grid starting on a Sunday S
     * spans S-1 to S+42. Both keep the current time of day.
     */
    public static Pair<Long, Long> getBeginEndTime(int j, int i) {
        Calendar date0 = getFirstDayMonthView(j, i);
        date0.add(Calendar.DAY_OF_MONTH, -1);
        Calendar date1 = getLastDayMonthView(j, i, 42);
        return Pair.create(date0.getTimeInMillis(), date1.getTimeInMillis());
    }


    /**
     * Formats in GMT+8 as yyyy-MM-dd and splits on '-', so the month is 1 to 12 and the day is the
     * day of the month in that zone.
     */
    public static com.haibin.calendarview.Calendar timestamp2Calendar(long timestamp) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        sFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String dateString = sFormat.format(timestamp);
        String[] dateStringArray = dateString.split("-");
        calendar.setYear(Integer.parseInt(dateStringArray[0]));
        calendar.setMonth(Integer.parseInt(dateStringArray[1]));
        calendar.setDay(Integer.parseInt(dateStringArray[2]));
        return calendar;
    }

    public static com.haibin.calendarview.Calendar utc2Calendar(String date) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        try {
            sUTCFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));//可以设置不同时区
            // Replacing "Z" with " UTC" fits the pattern's space before its zone field, and a
            // general zone name is also accepted for Z when parsing. Parsing is strict about the
            // three millisecond digits.
            date = date.replace("Z", " UTC");
            Date d = sUTCFormat.parse(date);
            // getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. On a parse
            // failure, the calendar is returned with none of these fields set.
            calendar.setYear(d.getYear() + 1900);
            calendar.setMonth(d.getMonth() + 1);
            calendar.setDay(d.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * If the month's first day is a Sunday (getWeek 0), the grid starts there. Otherwise it steps
     * back from the previous month's last day by that day's getWeek: a Wednesday (3) goes back 3
     * days to the Sunday.
     */
    public static Calendar getFirstDayMonthView(int monthIndex, int year) {
        if (getWeek(getCurrentMonthFirstDay(monthIndex, year)) == 0) {
            return getCurrentMonthFirstDay(monthIndex, year);
        } else {
            Calendar c = getLastMonthLastDay(monthIndex, year);
            c.add(Calendar.DAY_OF_MONTH, -getWeek(c));
            return c;
        }
    }

    /**
     * Moves the grid's first cell forward by days and returns that same Calendar object.
     */
    public static Calendar getLastDayMonthView(int monthIndex, int year, int days) {
        Calendar c = getFirstDayMonthView(monthIndex, year);
        return getDateAfterDays(c, days);
    }

    /**
     * True unless compareTo returns exactly 1, so today itself counts as before today.
     */
    public static boolean isBeforeToday(com.haibin.calendarview.Calendar item) {
        com.haibin.calendarview.Calendar today = timestamp2Calendar(System.currentTimeMillis());
        return item.compareTo(today) != 1;
    }

    public static boolean isBefore(com.haibin.calendarview.Calendar item, com.haibin.calendarview.Calendar target) {
        return item.compareTo(target) != 1;
    }

    /**
     * Both ends are inclusive, since isBefore accepts equal dates.
     */
    public static boolean isInRange(com.haibin.calendarview.Calendar item,
            Pair<com.haibin.calendarview.Calendar, com.haibin.calendarview.Calendar> pair) {
        return isBefore(pair.first, item) && isBefore(item, pair.second);
    }

    /**
     * The day before the first of the month, using the same argument order as
     * getCurrentMonthFirstDay.
     */
    public static Calendar getLastMonthLastDay(int monthIndex, int year) {
        Calendar c = getCurrentMonthFirstDay(monthIndex, year);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c;
    }


    /**
     * The month argument is 1-based and is stored 0-based. Only the date changes: the time of day
     * stays the current one in GMT+8.
     */
    public static Calendar getCurrentMonthFirstDay(int year, int month) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal;
    }


    /**
     * Uses the default time zone, not GMT+8, and keeps the current time of day.
     */
    public static Date getMonthLastDay() {
        //获取当前月最后一天
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        java.util.Date time = cal.getTime();
        return time;
    }

    /**
     * Changes the Calendar passed in rather than a copy, and returns it.
     */
    public static Calendar getDateAfterDays(Calendar calendar, int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    /**
     * Maps Sunday to 0 through Saturday to 6, because DAY_OF_WEEK counts from 1 at Sunday.
     */
    public static int getWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

}
