/*
 * Holds a fixed set of days and one colour; the calendar asks each decorator whether a day is in
 * its set and uses that colour.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Paints the background of the given days in one colour. The days are copied. */
public class EventDecorator {

    /**
     * The default colour; EventDecorator1 passes its own through the second constructor.
     */
    static final int COLOR = 0xFF4CAF50;

    private final Set<CalendarDay> days;
    private final int color;

    public EventDecorator(Context context, Collection<CalendarDay> days) {
        this(days, COLOR);
    }

    EventDecorator(Collection<CalendarDay> days, int color) {
        // Copied into a hash set, so later edits to the caller's collection change nothing, and
        // lookups rely on CalendarDay's equals and hashCode.
        this.days = new HashSet<>(days);
        this.color = color;
    }

    boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    int getColor() {
        return color;
    }
}
