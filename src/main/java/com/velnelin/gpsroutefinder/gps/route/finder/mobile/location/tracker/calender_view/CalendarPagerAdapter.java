package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Owns the selection of the calendar and redraws its cells when the selection changes. */
public class CalendarPagerAdapter {

    /**
     * The selected days; after a range, from the earlier day to the later. Copy-on-write, so
     * callers may remove days while iterating it; call {@link #invalidateSelectedDates()} after.
     */
    public static final List<CalendarDay> selectedDates = new CopyOnWriteArrayList<>();

    private final CustomCalendarView view;

    /** A new calendar starts with an empty selection. */
    CalendarPagerAdapter(CustomCalendarView view) {
        this.view = view;
        selectedDates.clear();
    }

    /** Replaces the selection by the given days and redraws. */
    void select(Collection<CalendarDay> days) {
        selectedDates.clear();
        selectedDates.addAll(days);
        invalidateSelectedDates();
    }

    /** Redraws the cells from {@link #selectedDates}. */
    public void invalidateSelectedDates() {
        view.refresh();
    }
}
