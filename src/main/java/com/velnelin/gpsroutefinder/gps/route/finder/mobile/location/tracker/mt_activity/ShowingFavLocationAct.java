/*
 * Takes a title, an address and a LatLng from the launching intent and, once the map is ready,
 * drops an open marker there and centres the camera at zoom 16.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one favourite place on the map: a marker at the "mLat" extra, titled with "mTitle" and
 * with "mAddress" as its snippet, and the camera on it.
 */
public class ShowingFavLocationAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Final so the map callback can reuse it as the marker title.
        final String title = getIntent().getStringExtra("mTitle");
        getSupportActionBar().setTitle(title);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        // Despite its key, this extra is a whole LatLng parcel, not just a
                        // latitude.
                        LatLng position = getIntent().getParcelableExtra("mLat");
                        googleMap.addMarker(new MarkerOptions().position(position).title(title)
                                .snippet(getIntent().getStringExtra("mAddress"))).showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
                    }
                });
    }
}
