/*
 * Robolectric tests for the home screen and the location-tracking service. The home tests click
 * the favourites and history buttons and the tracking switch, then check the started activities,
 * the SERVICE_ON_OFF flag in shared preferences and the GpsLocationService start. The service
 * tests write the tracking flag and interval into preferences, start the service, push location
 * fixes through the shadow LocationManager, and check which fixes become database rows and what
 * AppUtils.globalLatLng holds. A boot broadcast is also checked to start the service.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Switch;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.DisplayHistory;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.FavoriteLocationActivity;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.TrackerPojo;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_service.GpsLocationService;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressBook.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The service writes globalLatLng when a fix arrives and several tests assert on it, so it
        // starts each test as null.
        AppUtils.globalLatLng = null;
    }

    private String nextStarted(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private boolean tracking() {
        // Reads the stored switch state; false when it was never written.
        return app.getSharedPreferences(AppUtils.PREF_USER_DETAILS, Context.MODE_PRIVATE)
                .getBoolean(AppUtils.SERVICE_ON_OFF, false);
    }

    @Test
    public void homeOpensBothScreensAndSwitchesTracking() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StartActivity_main home = Robolectric.buildActivity(StartActivity_main.class).setup().get();
        home.findViewById(R.id.favourites_btn).performClick();
        assertEquals(FavoriteLocationActivity.class.getName(), nextStarted(shadowOf(home).getNextStartedActivity()));
        home.findViewById(R.id.history_btn).performClick();
        assertEquals(DisplayHistory.class.getName(), nextStarted(shadowOf(home).getNextStartedActivity()));

        Switch trackingSwitch = home.findViewById(R.id.tracking_switch);
        // Switching on stores true and starts the service.
        trackingSwitch.performClick();
        assertTrue(tracking());
        assertEquals(GpsLocationService.class.getName(), nextStarted(shadowOf(app).getNextStartedService()));
        // Switching off stores false and still shows up as a start of the service.
        trackingSwitch.performClick();
        assertFalse(tracking());
        assertEquals(GpsLocationService.class.getName(), nextStarted(shadowOf(app).getNextStartedService()));

        // The switch shows the stored state when the home screen opens again.
        trackingSwitch.performClick();
        // A new home screen reads the stored state, which is on after the third click.
        Switch reopened = Robolectric.buildActivity(StartActivity_main.class).setup().get().findViewById(R.id.tracking_switch);
        assertTrue(reopened.isChecked());
    }

    @Test
    public void switchingOnWithoutPermissionAsksFirst() {
        // No permission is granted here, so switching on must ask before starting anything.
        StartActivity_main home = Robolectric.buildActivity(StartActivity_main.class).setup().get();
        ((Switch) home.findViewById(R.id.tracking_switch)).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 2 and result 0 (the value of PERMISSION_GRANTED) are written directly
        // rather than taken from the recorded request.
        home.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals(GpsLocationService.class.getName(), nextStarted(shadowOf(app).getNextStartedService()));
    }

    private void feed(LocationManager manager, double latitude, double longitude) {
        // The fix uses the network provider, the one each service test enables.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        // idle lets the service's listener run on the main looper.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void serviceRecordsAtMostOncePerInterval() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.getSharedPreferences(AppUtils.PREF_USER_DETAILS, Context.MODE_PRIVATE).edit()
                .putBoolean(AppUtils.SERVICE_ON_OFF, true).putLong(AppUtils.TIME_INTERVAL, 1000).commit();
        ShadowAddressBook.add("1 Harbour Street", 10.0, 20.0);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Robolectric.buildService(GpsLocationService.class).create().startCommand(0, 1);

        feed(manager, 10.0, 20.0); // within the first interval: not saved
        // Sleeping past the 1000 ms interval lets the next fix be saved.
        Thread.sleep(1100);
        feed(manager, 10.0, 20.0);
        feed(manager, 11.0, 21.0); // within the next interval: not saved
        Thread.sleep(1100);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline before the last fix means its address cannot be looked up.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        feed(manager, 12.0, 22.0);

        List<TrackerPojo> rows = new DataBaseHandler(app).getAllTrackedLocations();
        // Two rows: (10, 20) after the first wait, with its address, and (12, 22) after the second
        // wait, saved offline with an empty name.
        assertEquals(2, rows.size());
        assertEquals("1 Harbour Street", rows.get(0).getName());
        assertEquals("", rows.get(1).getName());
        assertEquals(12.0, rows.get(1).getlatNumber(), 0);
        // globalLatLng follows the last fix, 22.0, even though not every fix is saved.
        assertEquals(22.0, AppUtils.globalLatLng.longitude, 0);
    }

    @Test
    public void serviceRecordsNothingWhileTrackingIsOff() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.getSharedPreferences(AppUtils.PREF_USER_DETAILS, Context.MODE_PRIVATE).edit()
                .putLong(AppUtils.TIME_INTERVAL, 0).commit();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Robolectric.buildService(GpsLocationService.class).create().startCommand(0, 1);
        feed(manager, 10.0, 20.0);
        assertTrue(new DataBaseHandler(app).getAllTrackedLocations().isEmpty());
        // The fix still updates the global position while nothing is saved.
        assertEquals(10.0, AppUtils.globalLatLng.latitude, 0);
    }

    @Test
    public void serviceStartedTwiceHearsNothingOnceDestroyed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Two starts and then destroy: a fix arriving afterwards must reach no listener, which
        // leaves globalLatLng null from setUp.
        Robolectric.buildService(GpsLocationService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        feed(manager, 10.0, 20.0);
        assertNull(AppUtils.globalLatLng);
    }

    @Test
    public void bootStartsTheService() {
        // Sent with no permission granted; idle delivers it to the app's receiver, which is
        // expected to start the service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertEquals(GpsLocationService.class.getName(), nextStarted(shadowOf(app).getNextStartedService()));
    }
}
