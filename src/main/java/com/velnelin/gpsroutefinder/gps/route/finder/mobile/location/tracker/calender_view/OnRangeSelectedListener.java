package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view;

import android.support.annotation.NonNull;
import java.util.List;

/** Told when a range is complete; dates run from the earlier day to the later, both included. */
public interface OnRangeSelectedListener {
    void onRangeSelected(@NonNull CustomCalendarView widget, @NonNull List<CalendarDay> dates);
}
