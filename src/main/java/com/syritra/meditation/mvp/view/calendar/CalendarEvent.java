package com.syritra.meditation.mvp.view.calendar;

/**
 * The year and month that CalendarObservable emits for the month the calendar shows.
 */
public class CalendarEvent {

    public final int year;
    public final int month;

    public CalendarEvent(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
