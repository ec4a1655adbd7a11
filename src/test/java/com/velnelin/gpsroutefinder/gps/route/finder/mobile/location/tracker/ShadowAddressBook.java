package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test Geocoder: answers from the addresses a test adds, by exact position or by a part of the
 * address line. Every Geocoder the app makes shares them.
 */
@Implements(Geocoder.class)
public class ShadowAddressBook {
    private static final List<Address> addresses = new ArrayList<>();
    private static final List<Address> unnamed = new ArrayList<>();

    public static void add(String line, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        addresses.add(address);
    }

    /** A place that search finds by its line but whose position the geocoder names nothing for. */
    public static void addUnnamed(String line, double latitude, double longitude) {
        add(line, latitude, longitude);
        unnamed.add(addresses.get(addresses.size() - 1));
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : addresses) {
            if (!unnamed.contains(address) && address.getLatitude() == latitude && address.getLongitude() == longitude && found.size() < maxResults) {
                found.add(address);
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : addresses) {
            if (address.getAddressLine(0).toLowerCase().contains(name.toLowerCase()) && found.size() < maxResults) {
                found.add(address);
            }
        }
        return found;
    }

    @Resetter
    public static void reset() {
        addresses.clear();
        unnamed.clear();
    }
}
