// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.maps.model;

// Nothing reads the corners (the geocoder takes no bounds), so they are not kept.
public class LatLngBounds {
    public LatLngBounds(LatLng southwest, LatLng northeast) {
    }
}
