/*
 * Reads the records that DisplayHistory left in its static list once the map fragment is ready, so
 * that list must be filled before this activity starts.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.TrackerPojo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * Shows the records of the period picked in DisplayHistory on the map: one line through them in
 * list order, a marker per record with its name, date and time, and the camera on the first.
 */
public class Polylines extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        getSupportActionBar().setTitle("Location History");
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        // Read inside the callback, which runs after onCreate has returned.
                        List<TrackerPojo> records = DisplayHistory.contact_array_from_db;
                        // Blue, 8 pixels wide; each record adds one vertex, so consecutive records
                        // are joined in the list's order.
                        PolylineOptions line = new PolylineOptions().width(8).color(Color.BLUE);
                        for (TrackerPojo record : records) {
                            LatLng point = new LatLng(record.getlatNumber(), record.getlonNumber());
                            line.add(point);
                            // The snippet is the date and the time joined by one space.
                            googleMap.addMarker(new MarkerOptions().position(point).title(record.getName())
                                    .snippet(record.getDate() + " " + record.getTime()));
                        }
                        googleMap.addPolyline(line);
                        // With no records the polyline is empty, no markers are added and the
                        // camera stays where the map starts.
                        if (!records.isEmpty()) {
                            // Zoom 16 is close, street level.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(records.get(0).getlatNumber(), records.get(0).getlonNumber()), 16));
                        }
                    }
                });
    }
}
