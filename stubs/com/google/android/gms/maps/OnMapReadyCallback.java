// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
