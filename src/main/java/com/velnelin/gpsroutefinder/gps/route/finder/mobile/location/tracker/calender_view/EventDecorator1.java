package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view;

import android.content.Context;

import java.util.Collection;

/** Like {@link EventDecorator} but in a second colour (used for the end of a range). */
public class EventDecorator1 extends EventDecorator {

    static final int COLOR = 0xFFF44336;

    public EventDecorator1(Context context, Collection<CalendarDay> days) {
        super(days, COLOR);
    }
}
