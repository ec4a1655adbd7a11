/*
 * Runs as a foreground service that listens for location updates. When tracking is switched on in
 * shared preferences, it writes a point to the tracker table at most once per configured interval.
 * onStartCommand posts the notification, reloads the flag and interval, and replaces any earlier
 * listener with a new one on the network provider, or on GPS when network is disabled. Every
 * update refreshes AppUtils.globalLatLng. statTime, shared between onStartCommand and the
 * listener, marks the start of the current interval.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.StartActivity_main;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.TrackerPojo;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils.AppUtils;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GpsLocationService extends Service {
    public Context context;
    public DataBaseHandler dataBaseHandle;
    public LocationManager locationManager;
    /**
     * Time in ms of the last saved point or the last start command. Because it is reset on each
     * start, the first point is saved only after one full interval.
     */
    public long statTime;
    public MyLocationListener listener;
    private NotificationManager notificationManager;
    /**
     * serviceOnOff and timeInterval are read only in onStartCommand, so a preference change takes
     * effect at the next start command.
     */
    private boolean serviceOnOff;
    private long timeInterval;
    /**
     * updateLocationInDB stores this yyyy-MM-dd text, and deleteTrackRecorddate later matches on
     * it. hoursformat is a 12-hour clock with an AM/PM marker. Both use the default locale.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat hoursformat =
            new SimpleDateFormat("hh:mm:ss a");

    public GpsLocationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        context = this;
        // Runs before the permission check, so startForeground is called on every start, as
        // startForegroundService requires, even when the method then returns early.
        updateNoti(intent);
        SharedPreferences mPerf = getSharedPreferences(AppUtils.PREF_USER_DETAILS, Context.MODE_PRIVATE);
        serviceOnOff = mPerf.getBoolean(AppUtils.SERVICE_ON_OFF, false);
        // The default is 600000 ms, ten minutes, when no interval has been saved.
        timeInterval = mPerf.getLong(AppUtils.TIME_INTERVAL, 600000);
        dataBaseHandle = new DataBaseHandler(this);
        statTime = Calendar.getInstance().getTimeInMillis();
        // Without fine location permission no listener is registered, but the foreground
        // notification stays posted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return super.onStartCommand(intent, flags, startId);
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Unregistering the previous listener keeps repeated start commands from stacking
        // listeners that would each save points.
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        listener = new MyLocationListener();
        // The network provider is preferred, and GPS is used only when network is disabled. If
        // neither is enabled, nothing is registered until the next start command. A minTime and
        // minDistance of 0 deliver every update; the throttling happens in onLocationChanged.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
            // The last known fix seeds globalLatLng at once, before the first update arrives. It
            // may be null, in which case the old value is kept.
            Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null)
                AppUtils.globalLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
            Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc != null)
                AppUtils.globalLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again, possibly with a null intent; updateNoti never reads its intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The permission is checked again before removeUpdates, and the listener is cleared so a
        // later start does not remove it twice.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }

    /**
     * Posts the ongoing notification that opens StartActivity_main when tapped. On Android O and
     * later it first creates the low-importance channel that notification requires. Both branches
     * use notification id 1337, so repeated calls replace one notification instead of adding more.
     */
    public void updateNoti(Intent intent) {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(getApplicationContext(), StartActivity_main.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel", "Service Notification", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(GpsLocationService.this, "channel")
                    .setContentTitle("Cell Phone Location Tracker")
                    .setContentText("Cell Phone Location Tracker Running")
                    .setSmallIcon(R.drawable.current_loc)
                    .setContentIntent(contentIntent)
                    .setChannelId("channel")
                    .build();

            startForeground(1337, notification);
        } else {
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.current_loc)
                    .setContentTitle("Cell Phone Location Tracker")
                    .setContentText("Cell Phone Location Tracker Running")
                    .setContentIntent(contentIntent)
                    .build();

            startForeground(1337, notification);
        }
    }

    /**
     * Returns true when Wi-Fi or mobile data reports connected. Any other network type is treated
     * as offline.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifi != null && wifi.isConnected()) {
            return true;
        }
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }

    /**
     * Online, it asks Geocoder for one address and stores that address's first line as the name.
     * If the lookup throws IOException or finds nothing, no row is written for this update.
     * Offline, it stores the point with an empty name. In both cases the date and time come from
     * the current clock, not from the Location's own timestamp.
     */
    public void updateLocationInDB(Location loc) {
        if (isInternetConnected(context)) {
            Geocoder geocoder = new Geocoder(this.getBaseContext(),
                    Locale.getDefault());
            List<Address> list = null;
            try {
                list = geocoder.getFromLocation(
                        loc.getLatitude(), loc.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                Address address = list.get(0);
                dataBaseHandle.addTrackLocation(new TrackerPojo(address.getAddressLine(0),
                        loc.getLatitude(), loc.getLongitude(),
                        dateFormat.format(Calendar.getInstance().getTime()),
                        hoursformat.format(Calendar.getInstance().getTime())
                ));
            }
        } else {
            System.out.println("getting updated");
            dataBaseHandle.addTrackLocation(new TrackerPojo(
                    "",
                    loc.getLatitude(), loc.getLongitude(),
                    dateFormat.format(Calendar.getInstance().getTime()),
                    hoursformat.format(Calendar.getInstance().getTime())
            ));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {
            // Refreshed on every update, even with tracking off, so other code always sees the
            // newest position.
            AppUtils.globalLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            if (serviceOnOff) {
                // With timeInterval 600000 and statTime at t, an update at t+599999 ms is skipped.
                // One at t+600000 is saved and resets statTime, so at most one row is written per
                // interval.
                if (Calendar.getInstance().getTimeInMillis() - statTime >= timeInterval) {
                    statTime = Calendar.getInstance().getTimeInMillis();
                    updateLocationInDB(loc);
                }
            }
        }

        /**
         * The provider callbacks are empty. Turning a provider on or off does not change which
         * provider is registered until the next start command.
         */
        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }

}
