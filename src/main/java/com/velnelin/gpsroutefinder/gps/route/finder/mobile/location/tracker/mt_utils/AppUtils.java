/*
 * Static helpers and shared values: string constants, a mutable static LatLng any caller can read
 * or overwrite, and two methods that ask Android system services on each call whether a network is
 * connected and whether a location provider is enabled.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.maps.model.LatLng;

public class AppUtils {
    public static String PREF_USER_DETAILS = "PrefUserDetails";
    public static String SERVICE_ON_OFF = "ServiceOnOff";
    public static String TIME_INTERVAL = "Time_Interval";
    public static String TIME_INTERVAL_POSITION = "Time_Interval_Position";
    public static String MAP_MODE = "MapMode";

    /**
     * Stays null until some caller assigns it.
     */
    public static LatLng globalLatLng;


    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfoObj = null;
        NetworkInfo mobileInfoObj = null;

        // If the connectivity service is unavailable, both infos stay null and the method returns
        // false.
        if (connectivityManager != null) {
            wifiInfoObj = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        if (connectivityManager != null) {
            mobileInfoObj = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }

        // Wi-Fi is checked first, so the mobile result only matters when Wi-Fi is absent or
        // disconnected.
        if (wifiInfoObj != null && wifiInfoObj.isConnected()) {
            return true;
        }
        return mobileInfoObj != null && mobileInfoObj.isConnected();
    }

    public static boolean locationServicesEnabled(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false, networkEnabled = false;

        // Each provider is checked in its own try, so an exception (including a
        // NullPointerException from a null manager) leaves that flag false without skipping the
        // other check.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {}

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {}

        // Either provider is enough, so GPS off with network location on still returns true.
        return gpsEnabled || networkEnabled;
    }
}
