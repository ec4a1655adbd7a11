/*
 * Holds the MAPS_RECEIVE permission name as a constant, scoped under this app's package name.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.permission.MAPS_RECEIVE";
    }
}
