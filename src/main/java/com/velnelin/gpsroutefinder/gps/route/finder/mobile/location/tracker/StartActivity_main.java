/*
 * Wires the home screen's three controls: two buttons open other screens, and the tracking switch
 * stores its state in shared preferences before it restarts the location service. When fine
 * location is not yet granted, switching on asks for it with request code 2, and
 * onRequestPermissionsResult restarts the service only when that same code comes back granted.
 * Switching off skips the permission check and goes straight to restartService.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.DisplayHistory;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.FavoriteLocationActivity;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_service.GpsLocationService;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils.AppUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

/**
 * Home screen. Opens the favourite locations and the location history, and switches tracking on
 * and off. The static ad fields are read by FavoriteLocationActivity.
 */
public class StartActivity_main extends AppCompatActivity {
    public static ArrayList<UnifiedNativeAd> unifiedNativeAds = new ArrayList<>();
    public static UnifiedNativeAd adviewNative;
    public static boolean isNativeInstall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_main);
        findViewById(R.id.favourites_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity_main.this, FavoriteLocationActivity.class));
            }
        });
        findViewById(R.id.history_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity_main.this, DisplayHistory.class));
            }
        });
        // Final so the switch listener below can read it.
        final SharedPreferences pref = getSharedPreferences(AppUtils.PREF_USER_DETAILS, Context.MODE_PRIVATE);
        Switch trackingSwitch = findViewById(R.id.tracking_switch);
        // The saved state is applied before the listener is attached, so restoring it does not
        // restart the service.
        trackingSwitch.setChecked(pref.getBoolean(AppUtils.SERVICE_ON_OFF, false));
        trackingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved first, whatever the permission outcome, so the stored flag follows the
                // switch even when the request is refused.
                pref.edit().putBoolean(AppUtils.SERVICE_ON_OFF, isChecked).apply();
                // Switching on without the permission asks for it first; the service starts once
                // it is granted.
                if (isChecked && ContextCompat.checkSelfPermission(StartActivity_main.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // The 2 must match the check in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(StartActivity_main.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                } else {
                    restartService();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only one permission is asked, so only the first result counts; an empty array comes back
        // when the request is cancelled, and then nothing starts.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            restartService();
        }
    }

    /**
     * The service reads the switch and the interval at each start, so a running one is stopped
     * and started again.
     */
    private void restartService() {
        Intent service = new Intent(getApplicationContext(), GpsLocationService.class);
        // Stopping a service that is not running does nothing, so this is harmless on the first
        // start.
        stopService(service);
        // From Android 8.0 a service started this way must call startForeground soon after, or the
        // system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }
}
