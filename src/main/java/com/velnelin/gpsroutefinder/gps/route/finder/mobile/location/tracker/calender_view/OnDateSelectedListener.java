package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view;

import android.support.annotation.NonNull;

/** Told when a single day is selected or deselected. */
public interface OnDateSelectedListener {
    void onDateSelected(@NonNull CustomCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
