package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * One month as a grid: a header (previous, title, next), the weekday names, then 6 rows of 7 day
 * cells, Sunday first. Each day cell is a TextView tagged with its {@link CalendarDay}. Days
 * outside the minimum/maximum and days of the neighbouring months can't be picked.
 * <p>
 * In range mode (3) the first tap selects a day; tapping it again deselects it; tapping another
 * day selects every day between the two and reports the range; the next tap starts anew. In any
 * other mode a tap selects just that day.
 */
public class CustomCalendarView extends LinearLayout {

    private static final int RANGE = 3;
    static final int SELECTED_COLOR = 0xFF2196F3;
    private static final int TEXT = 0xDE000000, DIM = 0x42000000;

    /** The adapter of the last calendar created. */
    public static CalendarPagerAdapter adapter;

    private final CalendarPagerAdapter own;
    private final List<EventDecorator> decorators = new ArrayList<>();
    private final TextView[] cells = new TextView[42];
    private final TextView title;
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;
    private int mode, year, month;
    private boolean showOther;
    private CalendarDay min, max, anchor;

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        adapter = own = new CalendarPagerAdapter(this);
        LinearLayout header = row();
        header.addView(cell("\u2039", 1, -1));
        header.addView(title = cell("", 5, 0));
        header.addView(cell("\u203A", 1, 1));
        LinearLayout names = row();
        String[] days = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            names.addView(cell(days[i], 1, 0));
        }
        OnClickListener tap = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled() && v.getTag() instanceof CalendarDay) {
                    onDayTapped((CalendarDay) v.getTag());
                }
            }
        };
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) {
                names = row();
            }
            names.addView(cells[i] = cell("", 1, 0));
            cells[i].setOnClickListener(tap);
        }
        showMonth(Calendar.getInstance());
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** A centred text cell; step != 0 makes it a control that moves by that many months. */
    private TextView cell(String text, float weight, final int step) {
        TextView v = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        v.setPadding(0, pad, 0, pad);
        v.setGravity(Gravity.CENTER);
        v.setText(text);
        v.setTextColor(TEXT);
        v.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        if (step != 0) {
            v.setContentDescription(step < 0 ? "Previous month" : "Next month");
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar c = new GregorianCalendar(year, month, 1);
                    c.add(Calendar.MONTH, step);
                    showMonth(c);
                }
            });
        }
        return v;
    }

    /** Fills the cells with the month of c. */
    private void showMonth(Calendar c) {
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(c.getTime()));
        c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        for (TextView cell : cells) {
            CalendarDay day = CalendarDay.from(c);
            boolean shown = showOther || day.isIn(year, month);
            cell.setText(shown ? String.valueOf(day.getDay()) : "");
            cell.setTag(shown ? day : null);
            c.add(Calendar.DATE, 1);
        }
        refresh();
    }

    /** Repaints the cells from the selection, the limits and the decorators. */
    void refresh() {
        for (TextView cell : cells) {
            CalendarDay day = (CalendarDay) cell.getTag();
            boolean on = day != null && day.isIn(year, month)
                    && (min == null || day.compareTo(min) >= 0) && (max == null || day.compareTo(max) <= 0);
            int bg = day != null && CalendarPagerAdapter.selectedDates.contains(day) ? SELECTED_COLOR : 0;
            for (EventDecorator d : decorators) {
                if (day != null && d.shouldDecorate(day)) {
                    bg = d.getColor();
                }
            }
            cell.setEnabled(on);
            cell.setClickable(on);
            cell.setBackgroundColor(bg);
            cell.setTextColor(!on ? DIM : bg != 0 ? 0xFFFFFFFF : TEXT);
        }
    }

    private void onDayTapped(CalendarDay day) {
        if (mode != RANGE || anchor == null || !CalendarPagerAdapter.selectedDates.contains(anchor)) {
            anchor = day;
            own.select(Collections.singletonList(day));
            if (dateListener != null) {
                dateListener.onDateSelected(this, day, true);
            }
        } else if (anchor.equals(day)) {
            anchor = null;
            own.select(Collections.<CalendarDay>emptyList());
            if (dateListener != null) {
                dateListener.onDateSelected(this, day, false);
            }
        } else {
            Calendar c = (day.compareTo(anchor) < 0 ? day : anchor).getCalendar();
            CalendarDay last = day.compareTo(anchor) < 0 ? anchor : day;
            List<CalendarDay> range = new ArrayList<>();
            for (CalendarDay d = CalendarDay.from(c); d.compareTo(last) <= 0; d = CalendarDay.from(c)) {
                range.add(d);
                c.add(Calendar.DATE, 1);
            }
            anchor = null;
            own.select(range);
            if (rangeListener != null) {
                rangeListener.onRangeSelected(this, range);
            }
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    /** 3 selects ranges; anything else selects single days. */
    public void setSelectionMode(int mode) {
        this.mode = mode;
        anchor = null;
    }

    /** Non-zero shows the neighbouring months' days (dimmed, not clickable) in the free cells. */
    public void setShowOtherDates(int flags) {
        showOther = flags != 0;
        showMonth(new GregorianCalendar(year, month, 1));
    }

    /** Selects just this day (none when null) without calling back, and shows its month. */
    public void setSelectedDate(CalendarDay day) {
        anchor = null;
        if (day != null) {
            showMonth(day.getCalendar());
        }
        own.select(day == null ? Collections.<CalendarDay>emptyList() : Collections.singletonList(day));
    }

    /** The selected day, the last one when several, or null. */
    public CalendarDay getSelectedDate() {
        CalendarDay last = null;
        for (CalendarDay d : CalendarPagerAdapter.selectedDates) {
            last = d;
        }
        return last;
    }

    /** Later decorators paint over earlier ones, and all over the selection colour. */
    public void addDecorators(EventDecorator... added) {
        Collections.addAll(decorators, added);
        refresh();
    }

    public void removeDecorators() {
        decorators.clear();
        refresh();
    }

    public State state() {
        return new State();
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Days before the minimum or after the maximum date can't be picked; null means no limit. */
    public class StateBuilder {
        private CalendarDay lo = min, hi = max;

        public StateBuilder setMinimumDate(Date date) {
            lo = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(Date date) {
            hi = CalendarDay.from(date);
            return this;
        }

        public void commit() {
            min = lo;
            max = hi;
            refresh();
        }
    }
}
