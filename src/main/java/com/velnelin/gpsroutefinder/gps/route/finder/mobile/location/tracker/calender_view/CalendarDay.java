package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * One calendar day (month 0-based as in {@link Calendar#MONTH}). Equal, and ordered, by day.
 */
public final class CalendarDay implements Comparable<CalendarDay> {

    private final int year, month, day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Calendar c) {
        return c == null ? null
                : new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return from(c);
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    /** Whether this day lies in the given month (month 0-based). */
    boolean isIn(int year, int month) {
        return this.year == year && this.month == month;
    }

    int getDay() {
        return day;
    }

    /** A new calendar set to local midnight of this day. */
    Calendar getCalendar() {
        return new GregorianCalendar(year, month, day);
    }

    /** Local midnight of this day. */
    public Date getDate() {
        return getCalendar().getTime();
    }

    @Override
    public int compareTo(@NonNull CalendarDay o) {
        return Integer.compare(key(), o.key());
    }

    private int key() {
        return (year * 12 + month) * 32 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
