/*
 * Shows the user's saved favourite locations, read through DataBaseHandler, in a one-column
 * RecyclerView, and mixes native ads in every few rows when the device is online and ads are
 * available. A tap on the add image runs a chain of checks before opening AddFavoriteLocation:
 * fine location permission, then a known AppUtils.globalLatLng or enabled location services
 * (restarting GpsLocationService), then internet. Each failed check branches to a permission
 * request, a location settings resolution or a network dialog, and their callbacks resume the same
 * chain. Back and the up button lead to StartActivity_main, sometimes after an interstitial shared
 * through SplashScreen's static fields. The static favLocationList is filled in onCreate and read
 * in onResume to show or hide the empty-state text.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.SplashScreen;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.StartActivity_main;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_adapter.FavLocations_online;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_adapter.Recycler_Adapter_FavLocation;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.FavoriteLocations;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_service.GpsLocationService;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FavoriteLocationActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    /**
     * Spacing of ad rows: before the leading ad is dropped, an ad takes every index divisible by
     * this value, so with 6 there are five locations between two ads.
     */
    public static int ITEMS_PER_AD = 6;
    /**
     * Count of preloaded unified native ads, set in onCreate from
     * StartActivity_main.unifiedNativeAds; it bounds the random pick in insertUnifiedAds, which
     * only runs when this is above zero.
     */
    public static int NUMBER_OF_ADS;
    /**
     * Rows for the ad-mixing adapter: Integer indexes into favLocationList for location rows, and
     * ad objects for ad rows.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Parallel to mRecyclerViewItems with one entry per row: the location index for a location row
     * and 0 for an ad row, so both lists must be changed at the same indexes together.
     */
    private List<Object> mRecyclerViewItems_positions = new ArrayList<>();
    private DataBaseHandler dataBaseHandler;
    /**
     * Static, so it outlives this instance; it is replaced with a fresh list on every onCreate and
     * read by onResume to toggle the empty-state text.
     */
    public static List<FavoriteLocations> favLocationList;
    Recycler_Adapter_FavLocation favLocationAdapter;
    private TextView noLocationsTxt;
    FavLocations_online onlineFavLocationAdapter;
    /**
     * Built lazily by enableLoc for the location settings check and disconnected in onDestroy; it
     * stays null if enableLoc never ran.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Request code passed to startResolutionForResult; onActivityResult only acts on this value.
     */
    public final int REQUEST_LOCATION = 20;

    /**
     * Builds the mixed row list with ads picked at random from
     * StartActivity_main.unifiedNativeAds. The second loop rereads size after each insert, so the
     * list grows while it is scanned: for 7 locations the rows go [0..6], then an ad at 0, then an
     * ad at 6, giving [A,0,1,2,3,4,A,5,6], and dropping the leading ad leaves [0,1,2,3,4,A,5,6].
     * With no locations the first remove throws on the empty list, onCreate catches it, and both
     * lists stay empty.
     */
    private void insertUnifiedAds(List<FavoriteLocations> favLocations) {
        for (int i = 0; i < favLocations.size(); i++) {
            mRecyclerViewItems.add(i);
            mRecyclerViewItems_positions.add(i, i);
        }
        Random generator = new Random();
        for (int i = 0; i < mRecyclerViewItems.size(); i++) {
            if (i % ITEMS_PER_AD == 0) {
                // nextInt needs NUMBER_OF_ADS above zero; each pick is independent, so the same ad
                // object can land on more than one row.
                mRecyclerViewItems.add(i, StartActivity_main.unifiedNativeAds.get(generator.nextInt(NUMBER_OF_ADS)));
                mRecyclerViewItems_positions.add(i, 0);
            }
        }
        // Both lists drop index 0 together, which removes the ad the loop always places first, so
        // the list opens with a location and both lists stay aligned.
        mRecyclerViewItems_positions.remove(0);
        mRecyclerViewItems.remove(0);
    }

    /**
     * Same interleaving as insertUnifiedAds, but every ad row holds the one
     * StartActivity_main.adviewNative object and the leading ad is kept: 7 locations give
     * [X,0,1,2,3,4,X,5,6]. With no locations the scan loop never runs and no ad row is added.
     */
    private void insert_No_ad_loaded(List<FavoriteLocations> favLocations) {
        for (int i = 0; i < favLocations.size(); i++) {
            mRecyclerViewItems.add(i);
            mRecyclerViewItems_positions.add(i, i);
        }
        for (int i = 0; i < mRecyclerViewItems.size(); i++) {
            if (i % ITEMS_PER_AD == 0) {
                mRecyclerViewItems.add(i, StartActivity_main.adviewNative);
                mRecyclerViewItems_positions.add(i, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_locations);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Favourite Locations");
        noLocationsTxt = findViewById(R.id.nolocationstxt_id);
        dataBaseHandler = new DataBaseHandler(getApplicationContext());

        mRecyclerView = findViewById(R.id.fav_loc_card_recycler_view);
        ImageView launchimage = findViewById(R.id.launchTwitterAnimation);

        // The rows are copied from the database and then reversed, so they appear in the opposite
        // order to what getAllFavLocations returns.
        favLocationList = new ArrayList<>();
        favLocationList.addAll(dataBaseHandler.getAllFavLocations());
        Collections.reverse(favLocationList);
        // One-column layout used only by the plain adapter branches; the ad branches build their
        // own manager with a span lookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Connectivity decides the adapter: a null active network counts as offline, and offline
        // always uses the plain adapter with no ads.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            // NUMBER_OF_ADS is refreshed here before insertUnifiedAds uses it; with zero ads the
            // code below falls back to the single native view, if one is available.
            NUMBER_OF_ADS = StartActivity_main.unifiedNativeAds.size();
            if (NUMBER_OF_ADS > 0) {

                // A failure while building rows is only logged; the adapter is still built from
                // whatever rows the lists hold.
                try {
                    insertUnifiedAds(favLocationList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The adapter gets both row lists plus favLocationList, and the span lookup below
                // asks it for view types, so it must be assigned before the layout runs.
                onlineFavLocationAdapter = new FavLocations_online(this, mRecyclerViewItems, mRecyclerViewItems_positions, favLocationList);
                GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 1);
                // With a single span every row fills the width; both known view types take span 1,
                // and any other type gets -1 from the default case.
                gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        switch (onlineFavLocationAdapter.getItemViewType(position)) {
                            case FavLocations_online.MENU_ITEM_VIEW_TYPE:
                                return 1;

                            case FavLocations_online.UNIFIED_NATIVE_AD_VIEW_TYPE:
                                return 1;
                            default:
                                return -1;
                        }
                    }
                });
                mRecyclerView.setLayoutManager(gridLayoutManager1);
                mRecyclerView.setAdapter(onlineFavLocationAdapter);
            } else {
                // isNativeInstall marks that the shared adviewNative can be used; without it the
                // plain adapter is shown even though the device is online.
                if (StartActivity_main.isNativeInstall) {
                    try {
                        insert_No_ad_loaded(favLocationList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onlineFavLocationAdapter = new FavLocations_online(this, mRecyclerViewItems, mRecyclerViewItems_positions, favLocationList);
                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 1);
                    gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                        @Override
                        public int getSpanSize(int position) {
                            switch (onlineFavLocationAdapter.getItemViewType(position)) {
                                case FavLocations_online.MENU_ITEM_VIEW_TYPE:
                                    return 1;

                                case FavLocations_online.UNIFIED_NATIVE_AD_VIEW_TYPE:
                                    return 1;
                                default:
                                    return -1;
                            }
                        }
                    });
                    mRecyclerView.setLayoutManager(gridLayoutManager1);
                    mRecyclerView.setAdapter(onlineFavLocationAdapter);
                } else {
                    // The plain adapter shows only favLocationList with no ad rows;
                    // notifyDataSetChanged right after setAdapter forces a bind.
                    favLocationAdapter = new Recycler_Adapter_FavLocation(FavoriteLocationActivity.this, favLocationList);
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    mRecyclerView.setAdapter(favLocationAdapter);
                    favLocationAdapter.notifyDataSetChanged();

                }
            }

        } else {

            favLocationAdapter = new Recycler_Adapter_FavLocation(FavoriteLocationActivity.this, favLocationList);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(favLocationAdapter);
            favLocationAdapter.notifyDataSetChanged();
        }
        // Add-location checks run in order: permission, then a position, then internet. The same
        // chain is repeated in onRequestPermissionsResult and partly in onActivityResult, so any
        // change to the order must be made there too.
        launchimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermissionAllowed(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // When AppUtils.globalLatLng is already set, only internet is checked before
                    // AddFavoriteLocation opens.
                    if (AppUtils.globalLatLng != null) {
                        if (AppUtils.isInternetConnected(FavoriteLocationActivity.this)) {
                            Intent i = new Intent(getApplicationContext(), AddFavoriteLocation.class);
                            startActivity(i);
                        } else {
                            networkDialog(FavoriteLocationActivity.this, R.string.internet_title, R.string.internet_message);
                        }
                    } else {
                        if (AppUtils.locationServicesEnabled(FavoriteLocationActivity.this)) {
                            // With services on but no position yet, GpsLocationService is
                            // restarted and globalLatLng is read again at once; if it is still
                            // null the service is restarted once more and nothing opens, so a
                            // later tap is needed.
                            restartService(GpsLocationService.class);
                            if (AppUtils.isInternetConnected(FavoriteLocationActivity.this)) {
                                if (AppUtils.globalLatLng != null) {
                                    Intent i = new Intent(getApplicationContext(), AddFavoriteLocation.class);
                                    startActivity(i);
                                } else {
                                    restartService(GpsLocationService.class);
                                }
                            } else {
                                networkDialog(FavoriteLocationActivity.this, R.string.internet_title, R.string.internet_message);
                            }


                        } else {
                            // Location services are off: enableLoc asks for them through the
                            // settings resolution, whose answer comes back in onActivityResult.
                            enableLoc();
                        }

                    }
                } else {
                    // Request code 2 is the one onRequestPermissionsResult checks and
                    // permissionsDenyDialog reuses.
                    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 2);
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return; INVISIBLE hides the text but keeps its layout
        // space. The list is only filled in onCreate, so this check does not reload it from the
        // database.
        if (favLocationList.size() == 0) {
            noLocationsTxt.setVisibility(View.VISIBLE);
        } else {
            noLocationsTxt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when enableLoc never built the client.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onBackPressed() {

        // With an interstitial present, this block only installs the close listener; moving to
        // StartActivity_main is then left to the check below or to the ad closing.
        if (SplashScreen.interstitial != null) {

            // The listener is replaced on every back press, and it is attached even when the check
            // below navigates without showing the ad.
            SplashScreen.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(FavoriteLocationActivity.this.getApplicationContext(), StartActivity_main.class);
                    startActivity(intent);
                    FavoriteLocationActivity.this.finish();

                    // Once adCount is above zero, later back presses fall into the second half of
                    // the check below, which needs timeCompleted to be true; the countdown is
                    // restarted here.
                    SplashScreen.adCount++;
                    SplashScreen.mCountDownTimer.start();
                    // A new load is started on the same shared interstitial so a later back press
                    // can show it; the request registers the test device id taken from string
                    // resources.
                    final AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(getString(R.string.test_device))
                            .build();

                    SplashScreen.interstitial.loadAd(adRequest);
                }
            });

        } else {
            Intent intent = new Intent(FavoriteLocationActivity.this.getApplicationContext(), StartActivity_main.class);
            startActivity(intent);
            FavoriteLocationActivity.this.finish();
        }

        // The interstitial is shown on back either before the timer completes if no ad has been
        // shown yet, or after it completes once at least one has. When shown, navigation waits for
        // onAdClosed above. Otherwise the activity goes straight to StartActivity_main.
        if (((SplashScreen.timeCompleted == false) && (SplashScreen.adCount == 0)) || ((SplashScreen.timeCompleted == true) && (SplashScreen.adCount > 0))) {

            if (SplashScreen.interstitial != null) {

                if (SplashScreen.interstitial.isLoaded()) {
                    SplashScreen.interstitial.show();
                } else {
                    // When the ad has not finished loading, the activity leaves at once instead of
                    // waiting.
                    Intent intent = new Intent(FavoriteLocationActivity.this.getApplicationContext(), StartActivity_main.class);
                    startActivity(intent);
                    FavoriteLocationActivity.this.finish();
                }
            }

        } else if (SplashScreen.interstitial != null) {
            Intent intent = new Intent(FavoriteLocationActivity.this.getApplicationContext(), StartActivity_main.class);
            startActivity(intent);
            FavoriteLocationActivity.this.finish();
        }


    }

    private void enableLoc() {
        // Only the first call builds the client and runs the settings check; while the client is
        // kept, later calls return without doing anything.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // On suspension the client reconnects at once; onConnected and
                            // onConnectionFailed do nothing.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                        }
                    }).build();
            googleApiClient.connect();

            // High-accuracy request with a 30 s interval and a 5 s fastest interval; here it only
            // describes what the settings check tests and is not used to receive updates.
            final LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            // setAlwaysShow(true) tells the settings API that location is required, so the
            // resolution dialog is offered for turning it on.
            builder.setAlwaysShow(true);

            // The check runs asynchronously; its outcome arrives in the callback below.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {

                        // Only RESOLUTION_REQUIRED is handled; any other status, success included,
                        // leaves the user where they were with no message.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            try {
                                // Show the dialog by calling startResolutionForResult(), and check the result
                                // in onActivityResult().
                                status.startResolutionForResult(FavoriteLocationActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
        // Only answers to the location settings dialog started by enableLoc are handled; other
        // request codes are ignored.
        if (requestCode == REQUEST_LOCATION) {

            switch (resultcode) {
                case Activity.RESULT_OK:
                    // The service is restarted after location is turned on; AddFavoriteLocation
                    // opens only if globalLatLng is already set at this moment, and otherwise
                    // nothing happens.
                    restartService(GpsLocationService.class);
                    if (AppUtils.isInternetConnected(FavoriteLocationActivity.this)) {
                        if (AppUtils.globalLatLng != null) {
                            startActivity(new Intent(getApplicationContext(), AddFavoriteLocation.class));
                        }
                    } else {
                        networkDialog(FavoriteLocationActivity.this, R.string.internet_title, R.string.internet_message);
                    }
                    break;
                // Declining leaves location off; a later tap reaches enableLoc, which returns at
                // once because the client now exists.
                case Activity.RESULT_CANCELED:
                    break;

            }
        }
    }

    // Restarts the GPS location service (as a foreground service on API 26+)
    private void restartService(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Running services are matched by class name; a running match is stopped so the start
        // below creates it anew. The stop always targets GpsLocationService, whatever class is
        // passed.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                stopService(new Intent(getApplicationContext(), GpsLocationService.class));
            }
        }
        // A service started with startForegroundService must call startForeground soon after it
        // starts, or the system stops it with an error; older versions use a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), GpsLocationService.class));
        } else {
            startService(new Intent(getApplicationContext(), GpsLocationService.class));
        }
    }

    public void networkDialog(final Context context, int title, int message) {
        // Connectivity is checked again at call time: when offline the dialog is shown, and when
        // online it is skipped and AddFavoriteLocation opens if globalLatLng is set.
        if (!AppUtils.isInternetConnected(context)) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.final_dialog_for_all);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.image_view_background);

            TextView txtData = dialog.findViewById(R.id.txtdataids);

            TextView text_title = dialog.findViewById(R.id.txttitleids);
            text_title.setText(title);
            txtData.setText(message);
            TextView btnGps = dialog.findViewById(R.id.txtbtnids);
            btnGps.setText("OK");
            // The OK button opens the general system settings screen, then closes this dialog.
            btnGps.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(i);
                    dialog.dismiss();
                }
            });

            TextView btnnetwork = dialog.findViewById(R.id.txtbtncancelids);
            btnnetwork.setText("Retry");
            // Retry calls networkDialog again before dismissing this one: if still offline a fresh
            // dialog opens, and if now online AddFavoriteLocation opens when a position is known.
            btnnetwork.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    networkDialog(context, R.string.internet_title, R.string.internet_message);
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            if (AppUtils.globalLatLng != null) {
                startActivity(new Intent(getApplicationContext(), AddFavoriteLocation.class));
            }
        }
    }

    private boolean isPermissionAllowed(String permissionRequested) {
        //if permission already granted return true
        return ContextCompat.checkSelfPermission(this, permissionRequested) == PackageManager.PERMISSION_GRANTED;
    }

    //Function to request Permission
    private void requestPermission(String permissionRequested, int permission_code) {
        //if the user denied before, explain and send them to the app settings
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionRequested)) {
            permissionsDialog("Sorry.. Location cannot be retrieved, please allow Location permission in app settings, to see you Location Of Your Friend");
        } else {
            //finally request for permission
            ActivityCompat.requestPermissions(this, new String[]{permissionRequested}, permission_code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 comes from requestPermission and permissionsDenyDialog. Empty grantResults, as
        // from a cancelled request, is treated as denied.
        if (requestCode == 2) {
            // Granted: the same check chain as the tap handler in onCreate continues from the
            // position check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppUtils.globalLatLng != null) {
                    if (AppUtils.isInternetConnected(FavoriteLocationActivity.this)) {
                        Intent i = new Intent(getApplicationContext(), AddFavoriteLocation.class);
                        startActivity(i);
                    } else {
                        networkDialog(FavoriteLocationActivity.this, R.string.internet_title, R.string.internet_message);
                    }

                } else if (AppUtils.locationServicesEnabled(FavoriteLocationActivity.this)) {
                    restartService(GpsLocationService.class);
                    if (AppUtils.isInternetConnected(FavoriteLocationActivity.this)) {
                        if (AppUtils.globalLatLng != null) {
                            Intent i = new Intent(getApplicationContext(), AddFavoriteLocation.class);
                            startActivity(i);
                        } else {
                            restartService(GpsLocationService.class);
                        }
                    } else {
                        networkDialog(FavoriteLocationActivity.this, R.string.internet_title, R.string.internet_message);
                    }
                } else {
                    enableLoc();
                }
            } else {
                // Rationale true means the user denied but can still be asked, so the deny dialog
                // asks again; false after a denial means the system will not prompt again, so only
                // the app settings screen can grant it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    permissionsDenyDialog("To Get location From Your Device,Allow Cell Phone Location Tracker to Access Location.");
                } else {
                    permissionsDialog("Sorry.. Location cannot be retrieved, please allow Location permission in app settings, to see you Location Of Your Friend");
                }
            }

        }
    }

    private void permissionsDenyDialog(String str) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // It cannot be cancelled, so the only way out is the button, which asks again and leads
        // back into onRequestPermissionsResult with code 2.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.error_dialog);

        TextView txt = dialog.findViewById(R.id.text_dialog);
        txt.setText(str);
        Button button = dialog.findViewById(R.id.btn_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityCompat.requestPermissions(FavoriteLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);

            }
        });
        dialog.show();
    }

    private void permissionsDialog(String str) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.error_dialog);

        TextView txt = dialog.findViewById(R.id.text_dialog);
        txt.setText(str);
        Button button = dialog.findViewById(R.id.btn_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI for this app opens its own details screen, where the permission
                // can be switched on; nothing rechecks it on return, so the user has to tap again.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow runs the same back handling, including a possible interstitial;
                // super is still called and its result returned.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
