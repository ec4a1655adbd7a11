/*
 * Drives DisplayHistory against its real database: rows are saved at known days back, the screen
 * is started, and its period spinner, Delete, Show on map, custom-range calendar dialog and
 * tracking-interval dialog are worked by clicks. Each test then checks the names the screen lists
 * (the static recordNames), what the database still holds, and which toasts, dialogs and started
 * activities result. DisplayHistory keeps its selection in static fields, so @Before resets them.
 * Every action is followed by idling the main looper so posted work runs before the assertions.
 * Names are compared sorted except where their order is the point.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.AlikeSpinner;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.CalendarDay;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.CustomCalendarView;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.TrackerPojo;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location history through DisplayHistory as the app runs it. */
@RunWith(RobolectricTestRunner.class)
public class DisplayHistoryTest {
    /**
     * Positions of the period spinner's entries as passed to setSelection; CUSTOM opens the
     * calendar dialog instead of showing a fixed period.
     */
    private static final int TODAY = 0, YESTERDAY = 1, TWO_DAYS = 2, WEEK = 3, CUSTOM = 4, ALL = 5;
    private DisplayHistory activity;

    @Before
    public void resetStaticState() {
        // These statics outlive an activity, so a range or day picked in one test would otherwise
        // leak into the next.
        DisplayHistory.dayArrayList = new ArrayList<>();
        DisplayHistory.rangeDays = new ArrayList<>();
        DisplayHistory.daysArrayList.clear();
        DisplayHistory.rangeLabels.clear();
        DisplayHistory.fromDays.clear();
        DisplayHistory.toDays.clear();
        DisplayHistory.selectedDay = null;
        DisplayHistory.from = DisplayHistory.to = false;
        DisplayHistory.fromBoxTapped = DisplayHistory.fromBoxSelected = DisplayHistory.toBoxSelected = false;
    }

    /**
     * Counts back from the current moment in the default time zone, so "today" means the day the
     * test runs.
     */
    private static Calendar daysBack(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return c;
    }

    private static String date(int daysBack) {
        // Locale.US keeps the digits ASCII whatever the default locale is, so dates compare equal
        // to the ones saved below.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(daysBack(daysBack).getTime());
    }

    private static DataBaseHandler db() {
        // A new handler on every call, but always on the same application context and so the same
        // database.
        return new DataBaseHandler(RuntimeEnvironment.getApplication());
    }

    /** Saved oldest first, as the service saves them; each row's lat/lng is its days back. */
    private static void saveRows() {
        String[] names = {"eightDays", "twoDays", "yesterday", "today"};
        int[] back = {8, 2, 1, 0};
        for (int i = 0; i < names.length; i++) {
            // Example: twoDays is saved with latitude 2.0 and longitude -2.0, which the map test
            // later expects back as LatLng(2, -2).
            db().addTrackLocation(new TrackerPojo(names[i], (double) back[i], (double) -back[i], date(back[i]), "10:00:00 AM"));
        }
    }

    private void start() {
        activity = Robolectric.buildActivity(DisplayHistory.class).setup().get();
        // setup() alone leaves work the screen posts unrun; idling lets the first list (Today)
        // fill before any assertion.
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void pick(int period) {
        ((AlikeSpinner) activity.findViewById(R.id.timespinner2)).setSelection(period);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void answer(int button) {
        // Clicks a button inside the most recently shown dialog; if no dialog was shown,
        // getLatestDialog returns null and this throws.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    private static List<String> sorted(List<String> names) {
        // Sorting a copy leaves DisplayHistory.recordNames in screen order, which
        // deletingOneRowRemovesThatRecord checks as is.
        List<String> copy = new ArrayList<>(names);
        Collections.sort(copy);
        return copy;
    }

    private static List<String> names(List<TrackerPojo> records) {
        List<String> names = new ArrayList<>();
        for (TrackerPojo record : records) {
            names.add(record.getName());
        }
        return names;
    }

    private static List<String> shown() {
        return sorted(DisplayHistory.recordNames);
    }

    private static List<String> stored() {
        return sorted(names(db().getAllTrackedLocations()));
    }

    private String notFoundText() {
        TextView text = activity.findViewById(R.id.delete_text);
        // Null means the not-found text is hidden, so assertNull on it says rows are showing.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    private CustomCalendarView openCalendar() {
        pick(CUSTOM);
        return ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
    }

    /** The day's cell, after paging the calendar back to the day's month. */
    private static TextView cell(CustomCalendarView calendar, int daysBack) {
        Calendar day = daysBack(daysBack);
        String month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(day.getTime());
        ArrayList<View> found = new ArrayList<>();
        // Pages back at most twelve times, stopping as soon as the month title, formatted in the
        // default locale as the calendar shows it, is found. Example: a day 91 days back needs
        // about three pages.
        for (int i = 0; i < 12; i++) {
            calendar.findViewsWithText(found, month, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                break;
            }
            // found is empty here, so the previous-month button is at index 0; if no view has that
            // description, remove(0) throws IndexOutOfBoundsException.
            calendar.findViewsWithText(found, "Previous month", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            found.remove(0).performClick();
        }
        // Day cells are looked up by their CalendarDay tag.
        return calendar.findViewWithTag(CalendarDay.from(day));
    }

    private static void tap(CustomCalendarView calendar, int daysBack) {
        cell(calendar, daysBack).performClick();
    }

    private static void done() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        idle();
    }

    /** Row views of a list, laid out as the screen would. */
    private static View row(ListView list, int position) {
        // ListView creates child views only during layout, so without measuring and laying out
        // getChildAt would have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Converts an adapter position into a child index; a position outside the visible range
        // gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void eachPeriodShowsExactlyItsRows() {
        saveRows();
        start();
        // Only Today shows today's row; Yesterday, Two days and Week exclude it, and eightDays
        // falls outside the week and appears only under All.
        assertEquals(Arrays.asList("today"), shown());
        pick(YESTERDAY);
        assertEquals(Arrays.asList("yesterday"), shown());
        pick(TWO_DAYS);
        assertEquals(Arrays.asList("twoDays", "yesterday"), shown());
        pick(WEEK);
        assertEquals(Arrays.asList("twoDays", "yesterday"), shown());
        pick(ALL);
        assertEquals(Arrays.asList("eightDays", "today", "twoDays", "yesterday"), shown());
        assertNull(notFoundText());
    }

    /** Empty periods: their text, and Delete and Show on map refuse with the period's toast. */
    @Test
    public void emptyPeriodShowsItsNotFoundTextAndRefusesDeleteAndMap() {
        start();
        int[] periods = {TODAY, YESTERDAY, TWO_DAYS, WEEK, ALL};
        String[] texts = {"Today's History Not Found!!!", "Yesterday's History Not Found!!!",
                "Last Two Day's History Not Found!!!", "Last Week's History Not Found!!!", "History Not Found!!!"};
        // Toasts match the not-found texts except Today's, which lacks the trailing "!!!".
        String[] toasts = {"Today's History Not Found", "Yesterday's History Not Found!!!",
                "Last Two Day's History Not Found!!!", "Last Week's History Not Found!!!", "History Not Found!!!"};
        for (int i = 0; i < periods.length; i++) {
            pick(periods[i]);
            assertEquals(texts[i], notFoundText());
            assertTrue(DisplayHistory.recordNames.isEmpty());
            click(R.id.delete);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
            // Clearing the toast makes the Show on map check prove a new toast was shown, not the
            // one Delete left.
            ShadowToast.reset();
            click(R.id.showon);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void customRangeThenDoneShowsThoseDays() {
        saveRows();
        start();
        CustomCalendarView calendar = openCalendar();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping yesterday then two days back marks a range that Done is expected to show in full
        // and then close.
        tap(calendar, 1);
        tap(calendar, 2);
        done();
        assertEquals(Arrays.asList("twoDays", "yesterday"), shown());
        assertFalse(dialog.isShowing());
    }

    /** One day then Done shows it and asks for a To date; the range picked then replaces it. */
    @Test
    public void customSingleDayThenDoneShowsThatDay() {
        saveRows();
        start();
        CustomCalendarView calendar = openCalendar();
        tap(calendar, 1);
        done();
        assertEquals(Arrays.asList("yesterday"), shown());
        assertEquals("Please select To date", ShadowToast.getTextOfLatestToast());
        // After the first Done the dialog is expected to stay open for the To date.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(calendar, 2);
        done();
        assertEquals(Arrays.asList("twoDays", "yesterday"), shown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picking stops at 90 days back; a tap before it leaves the preselected today. */
    @Test
    public void customDayBeforeTheMinimumCannotBePicked() {
        saveRows();
        start();
        CustomCalendarView calendar = openCalendar();
        // Example: 91 days back is past the 90-day minimum, so its cell is disabled and the click
        // below selects nothing.
        TextView tooOld = cell(calendar, 91);
        assertFalse(tooOld.isEnabled());
        tooOld.performClick();
        assertTrue(cell(calendar, 90).isEnabled());
        done();
        assertEquals(Arrays.asList("today"), shown());
    }

    @Test
    public void deletingAPeriodRemovesJustItsRows() {
        saveRows();
        start();
        pick(TWO_DAYS);
        click(R.id.delete);
        // txtbtnids confirms the delete; txtbtncancelids is the dialog's other button (No here,
        // Retry in the offline dialog).
        answer(R.id.txtbtnids);
        assertEquals(Arrays.asList("eightDays", "today"), stored());
        assertEquals("Last Two Day's History Not Found!!!", notFoundText());
        assertTrue(DisplayHistory.recordNames.isEmpty());
    }

    /** Every other period's delete matches the days it shows; "No" deletes nothing. */
    @Test
    public void eachPeriodDeleteRemovesTheDaysItShows() {
        saveRows();
        start();
        click(R.id.delete);
        // Default period Today, answered No: all four rows must remain.
        answer(R.id.txtbtncancelids);
        assertEquals(4, stored().size());
        int[] periods = {TODAY, YESTERDAY, WEEK, ALL};
        List<List<String>> left = Arrays.asList(Arrays.asList("eightDays", "twoDays", "yesterday"),
                Arrays.asList("eightDays", "today", "twoDays"), Arrays.asList("eightDays", "today"),
                Collections.<String>emptyList());
        for (int i = 0; i < periods.length; i++) {
            // Refilling the database each round makes every period's delete start from the same
            // four rows.
            db().deleteAllTrackRecords();
            saveRows();
            pick(periods[i]);
            click(R.id.delete);
            answer(R.id.txtbtnids);
            // Week is expected to remove twoDays and yesterday but leave today, matching what it
            // shows.
            assertEquals(left.get(i), stored());
            assertTrue(DisplayHistory.recordNames.isEmpty());
        }
    }

    /** Custom deletes the picked range, or the single day picked, and shows them empty. */
    @Test
    public void customDeleteRemovesThePickedDays() {
        saveRows();
        start();
        CustomCalendarView calendar = openCalendar();
        tap(calendar, 1);
        tap(calendar, 2);
        done();
        click(R.id.delete);
        answer(R.id.txtbtnids);
        assertEquals(Arrays.asList("eightDays", "today"), stored());
        assertTrue(DisplayHistory.recordNames.isEmpty());
        assertEquals("Custom History Not Found!!!", notFoundText());

        openCalendar();
        // Done with no tap takes the preselected today, so this second delete leaves only
        // eightDays.
        done();
        assertEquals(Arrays.asList("today"), shown());
        click(R.id.delete);
        answer(R.id.txtbtnids);
        assertEquals(Arrays.asList("eightDays"), stored());
        assertTrue(DisplayHistory.recordNames.isEmpty());
    }

    /** Rows run newest first, the records oldest first: a row's delete removes its own record. */
    @Test
    public void deletingOneRowRemovesThatRecord() {
        saveRows();
        start();
        pick(ALL);
        assertEquals(Arrays.asList("today", "yesterday", "twoDays", "eightDays"), DisplayHistory.recordNames);
        // Row 1 of the newest-first list is yesterday; in the oldest-first records [eightDays,
        // twoDays, yesterday, today] that is index 4 - 1 - 1 = 2, the record the delete must
        // remove.
        row((ListView) activity.findViewById(R.id.listView1), 1).findViewById(R.id.fav_delete_btn_id).performClick();
        idle();
        answer(R.id.txtbtnids);
        assertEquals(Arrays.asList("eightDays", "twoDays", "today"), names(DisplayHistory.contact_array_from_db));
        assertEquals(Arrays.asList("eightDays", "today", "twoDays"), stored());
        assertEquals(Arrays.asList("today", "twoDays", "eightDays"), DisplayHistory.recordNames);
    }

    @Test
    public void showOnMapDrawsTheShownRecordsInOrder() {
        saveRows();
        start();
        pick(WEEK);
        // Week shows yesterday and twoDays, so the map is expected to get those two records.
        click(R.id.showon);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Polylines.class.getName(), next.getComponent().getClassName());
        FragmentActivity map = Robolectric.buildActivity(Polylines.class, next).setup().get();
        idle();
        final GoogleMap[] got = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        got[0] = googleMap;
                    }
                });
        idle();
        // Points in recordNames order, newest first: yesterday at (1, -1), then twoDays at (2,
        // -2).
        List<LatLng> points = Arrays.asList(new LatLng(1, -1), new LatLng(2, -2));
        assertEquals(1, got[0].getPolylines().size());
        assertEquals(points, got[0].getPolylines().get(0).getPoints());
        List<Marker> markers = got[0].getMarkers();
        assertEquals(2, markers.size());
        assertEquals("yesterday", markers.get(0).getTitle());
        // The snippet is expected to join the saved date and time with one space.
        assertEquals(date(1) + " 10:00:00 AM", markers.get(0).getSnippet());
        assertEquals(points.get(1), markers.get(1).getPosition());
        // The camera is expected on the first record, yesterday.
        assertEquals(points.get(0), got[0].getCameraTarget());
    }

    /** Offline, Show on map asks for a network (Retry asks again) and opens no map. */
    @Test
    public void showOnMapOfflineAsksForANetwork() {
        saveRows();
        start();
        ConnectivityManager net = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected mobile network, with the final four arguments giving subtype 0, available
        // true and state DISCONNECTED, is the offline case for Show on map.
        shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        click(R.id.showon);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("Retry", ((TextView) asked.findViewById(R.id.txtbtncancelids)).getText().toString());
        answer(R.id.txtbtncancelids);
        assertFalse(asked.isShowing());
        // Retry closes the first dialog and, still offline, a fresh one is expected to show.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingThirtyMinutesStoresTheIntervalTheServiceReads() {
        start();
        click(R.id.track);
        ListView intervals = ShadowDialog.getLatestDialog().findViewById(R.id.track_list_view);
        // Row 1 is expected to be checked by default, before any choice is stored.
        assertTrue(((RadioButton) row(intervals, 1).findViewById(R.id.check)).isChecked());
        View thirty = row(intervals, 3);
        assertEquals("30 Minutes", ((TextView) thirty.findViewById(R.id.txt)).getText().toString());
        thirty.performClick();
        SharedPreferences prefs = activity.getSharedPreferences(AppUtils.PREF_USER_DETAILS, 0);
        // 30 minutes is 30 × 60 × 1000 = 1800000 ms, stored with the row's position 3; mode 0 is
        // MODE_PRIVATE.
        assertEquals(1800000L, prefs.getLong(AppUtils.TIME_INTERVAL, 0));
        assertEquals(3, prefs.getInt(AppUtils.TIME_INTERVAL_POSITION, 0));
        // The rows are fetched again after the click, because layout may rebind them, and the
        // check must have moved from row 1 to row 3.
        assertTrue(((RadioButton) row(intervals, 3).findViewById(R.id.check)).isChecked());
        assertFalse(((RadioButton) row(intervals, 1).findViewById(R.id.check)).isChecked());
    }
}
