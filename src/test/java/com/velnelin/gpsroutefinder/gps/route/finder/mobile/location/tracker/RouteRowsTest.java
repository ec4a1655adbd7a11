/*
 * Exercises two row adapters by calling getView directly with a plain ListView parent, as a list
 * would, then reading each row's label and icon. The step adapter takes its icons from the static
 * Step.maneuver list, which the test fills before building the adapter and clears afterwards. The
 * spinner adapter only needs an array of strings. A bare Activity with no layout serves as
 * context.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_adapter.CustomAdapter_Nearby;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Adapters whose screens are not in this program, called as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class RouteRowsTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh activity and parent
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ListView parent = new ListView(activity);

    @After
    public void tearDown() {
        // Step.maneuver is static and can outlive this test instance, so without clearing it the
        // three maneuvers could carry into later tests.
        Step.maneuver.clear();
    }

    private static void assertRow(View row, String label, int icon) {
        assertEquals(label, ((TextView) row.findViewById(R.id.item)).getText().toString());
        // Icons are compared by the resource id the drawable was loaded from, not by its pixels.
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.imag)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stepRowsShowTheManeuverIconAndTheLastTheDestination() {
        // Four labels but three maneuvers: the expected mapping gives the two known names their
        // icons, the unknown "walk-on-water" the straight arrow, and row 3, past the end of the
        // maneuver list, the destination pin.
        Step.maneuver.addAll(Arrays.asList("turn-left", "roundabout-right", "walk-on-water"));
        ListAdapter adapter = new ListAdapter(activity,
                new ArrayList<>(Arrays.asList("Turn left", "At the roundabout", "Carry on", "Arrive")));
        assertEquals(4, adapter.getCount());
        View first = adapter.getView(0, null, parent);
        assertRow(first, "Turn left", R.drawable.ic_turn_left);
        // Passing the first row as convertView: the adapter is expected to refill that view rather
        // than inflate a new one.
        View second = adapter.getView(1, first, parent);   // a recycled row is refilled
        assertSame(first, second);
        assertRow(second, "At the roundabout", R.drawable.ic_roundabout_right);
        assertRow(adapter.getView(2, null, parent), "Carry on", R.drawable.ic_turn_straight);
        assertRow(adapter.getView(3, null, parent), "Arrive", R.drawable.ic_place_black_24dp);
    }

    @Test
    public void spinnerShowsOneRowPerString() {
        String[] items = {"Restaurants", "Hospitals", "ATMs"};
        CustomAdapter_Nearby adapter = new CustomAdapter_Nearby(activity, items);
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < items.length; i++) {
            // Each string is expected in the row's R.id.textView, in array order.
            assertEquals(items[i], ((TextView) adapter.getView(i, null, parent).findViewById(R.id.textView)).getText().toString());
        }
    }
}
