/*
 * Lets the user pick a point on a Google map and save it as a named favorite location. A point
 * comes from AppUtils.globalLatLng when the map loads, from a tap on the map, or from a Places
 * autocomplete suggestion. GetOnlyAddressTask then reverse-geocodes the point and redraws the
 * map's single marker with the address. Tapping that marker's info window opens a title dialog
 * that writes to the database and to FavoriteLocationActivity's static list. currentLatLng,
 * locationAddress and googleMap are shared across these callbacks. googleApiClient is built in
 * onCreate, connected in onResume and disconnected in onPause.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.PlacesAutoCompleteAdapter;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.RecyclerItemClickListener;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.FavoriteLocations;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils.AppUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class AddFavoriteLocation extends AppCompatActivity implements
        View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Bounds passed to PlacesAutoCompleteAdapter with every autocomplete query it builds; both
     * corners are the same coordinate.
     */
    private static final LatLngBounds SEARCH_BOUNDS = new LatLngBounds(
            new LatLng(0.0000, 0.0000), new LatLng(0.0000, 0.0000));
    /**
     * Written only by the suggestion-selection callback and copied straight into currentLatLng;
     * being static, it outlives this activity instance.
     */
    public static LatLng latlng;
    private TextView addressTextView;
    private ImageView fabButton;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The point that the next marker, address lookup and save use. It is set from globalLatLng in
     * onMapReady, from a map tap, or from a selected place. showAddress reads it when the lookup
     * finishes, not when the lookup starts.
     */
    private LatLng currentLatLng;
    /**
     * Null until onMapReady assigns it.
     */
    private GoogleMap googleMap;
    private SupportMapFragment supportMapFragment;
    private DataBaseHandler dataBaseHandler;
    GoogleApiClient googleApiClient;
    /**
     * Preference value plus one, applied as the initial map type in onMapReady.
     */
    int mapMode;
    ImageView mapTypeButton;
    ImageView crossButton;
    EditText searchEditText;
    PlacesAutoCompleteAdapter placesAdapter;
    RecyclerView recyclerView;
    RelativeLayout searchLayout;
    private Marker userMarker;
    /**
     * Filled only by showAddress; while it is empty, the info-window click refuses to open the
     * save dialog.
     */
    private String locationAddress = "";

    /**
     * Names the map type the cycle button applies on its next click, after which it advances: 1
     * normal, 2 satellite, 3 terrain, 4 hybrid, then back to 1. Starting at 2 makes the first
     * click show satellite.
     */
    int mapType = 2;

    /**
     * Does nothing when AppUtils reports a connection. Otherwise it shows a dialog whose OK button
     * opens system settings and whose Retry button repeats the check.
     */
    public void networkDialog(final Context context, int title, int subtitle) {
        boolean isinternetnet = AppUtils.isInternetConnected(context);
        if (!(isinternetnet)) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.final_dialog_for_all);
            dialog.getWindow().setBackgroundDrawableResource(
                    R.drawable.image_view_background);

            TextView textView = dialog
                    .findViewById(R.id.txtdataids);
            TextView textView1 = dialog
                    .findViewById(R.id.txttitleids);
            textView1.setText(title);
            textView.setText(subtitle);


            TextView buttonSave = dialog
                    .findViewById(R.id.txtbtnids);
            buttonSave.setText("OK");
            buttonSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent setting = new Intent(
                            Settings.ACTION_SETTINGS);
                    startActivity(setting);
                    dialog.dismiss();
                }

            });
            TextView buttonOk = dialog
                    .findViewById(R.id.txtbtncancelids);
            buttonOk.setText("Retry");
            buttonOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Retry re-runs the check with the fixed internet strings rather than the
                    // caller's title and subtitle. It runs before dismiss, so while still offline
                    // a fresh dialog is already showing as this one closes.
                    networkDialog(context, R.string.internet_title,
                            R.string.internet_message);
                    dialog.dismiss();
                }
            });
            dialog.show();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_fav_location);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Favourite Location");

        searchEditText = findViewById(R.id.fav_dlg_etId);
        crossButton = findViewById(R.id.cross);
        recyclerView = findViewById(R.id.recyclerView);
        searchLayout = findViewById(R.id.rel);
        // Must come before the PlacesAutoCompleteAdapter is built, because the adapter receives
        // googleApiClient.
        buildGoogleApiClient();

        SharedPreferences pref = getSharedPreferences(AppUtils.PREF_USER_DETAILS,
                Context.MODE_PRIVATE);
        // Example: a stored 0 becomes mapMode 1, which onMapReady passes to setMapType.
        mapMode = pref.getInt(AppUtils.MAP_MODE, 0);

        mapMode = mapMode + 1;
        mapTypeButton = findViewById(R.id.map_type);
        mapTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace from the initial value 2: the first click sets satellite and stores 3, the
                // second sets terrain and stores 4, the third sets hybrid and stores 1.
                if (mapType == 1) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    mapType = 2;
                } else if (mapType == 2) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    mapType = 3;
                } else if (mapType == 3) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    mapType = 4;
                } else if (mapType == 4) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    mapType = 1;
                }
            }
        });


        supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_fav_loc_id);
        addressTextView = findViewById(R.id.fav_Det_AddressId);
        fabButton = findViewById(R.id.search_loc_fab_id);
        dataBaseHandler = new DataBaseHandler(getApplicationContext());


        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the search panel only between GONE and VISIBLE; an INVISIBLE panel is
                // left as it is.
                if (searchLayout.getVisibility() == View.GONE) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else if (searchLayout.getVisibility() == View.VISIBLE) {
                    searchLayout.setVisibility(View.GONE);
                }
            }
        });

        crossButton.setOnClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        placesAdapter = new PlacesAutoCompleteAdapter(this, R.layout.searchview_adapter, googleApiClient, SEARCH_BOUNDS, null);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(placesAdapter);


        // Reopens the suggestion list, which a selection or the cross button hides, and raises the
        // keyboard.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);

                }
                showkeyboard();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Non-empty text on a connected client filters the suggestions. Empty text on a
                // connected client does nothing, so the list keeps its old rows. With the client
                // disconnected, every text change, including clearing the field, shows the network
                // dialog.
                if (!s.toString().equals("") && (googleApiClient.isConnected())) {
                    placesAdapter.getFilter().filter(s.toString());
                    System.out.println("fndkjfkjd" + s);

                } else if (!googleApiClient.isConnected()) {
                    networkDialog(AddFavoriteLocation.this, R.string.internet_title,
                            R.string.internet_message);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // A tapped suggestion resolves to a place id, and the place is fetched asynchronously; all
        // screen updates happen later, in onResult.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A NullPointerException while building the request is printed and otherwise
                // ignored, leaving the screen unchanged.
                try {
                    final PlacesAutoCompleteAdapter.PlaceAutocomplete item = placesAdapter.getItem(position);
                    final String placeId = String.valueOf(item.placeId);
                    Log.i("TAG", "Autocomplete item selected: " + item.description);

                    PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(googleApiClient, placeId);
                    placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                        @Override
                        public void onResult(@NonNull PlaceBuffer places) {
                            // Exactly one place is required; zero or several results show the
                            // network dialog instead.
                            if (places.getCount() == 1) {

                                if (recyclerView.getVisibility() == View.VISIBLE) {
                                    recyclerView.setVisibility(View.GONE);
                                    closekeyboard();

                                }
                                searchEditText.setText(item.description);
                                // The place coordinate goes to both the static latlng and
                                // currentLatLng, so later map taps overwrite only currentLatLng.
                                latlng = places.get(0).getLatLng();

                                currentLatLng = latlng;

                                // This synchronous lookup fills the address text at once. The
                                // background task started below repeats the lookup and replaces
                                // the marker.
                                Geocoder geocoder = new Geocoder(AddFavoriteLocation.this);
                                try {
                                    List<Address> addList = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
                                    if (addList != null && addList.size() > 0) {
                                        Address address = addList.get(0);
                                        String locality = address.getAddressLine(0);
                                        addressTextView.setText(locality);
                                    }

                                    // The marker added here is removed when showAddress clears the
                                    // map. If the device is offline, the task never runs, the
                                    // marker stays, and locationAddress keeps whatever value it
                                    // already had. An IOException from the geocoder skips this
                                    // marker, the camera move and the task, since they share the
                                    // try block.
                                    googleMap.addMarker(new MarkerOptions()
                                            .position(currentLatLng)
                                            .title("My Location")
                                            .snippet("click to save Location"));
                                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                            currentLatLng, 16));
                                    boolean isinternetnet = AppUtils
                                            .isInternetConnected(AddFavoriteLocation.this);
                                    if (isinternetnet) {

                                        new GetOnlyAddressTask(AddFavoriteLocation.this).execute(latlng);
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                            } else {

                                networkDialog(AddFavoriteLocation.this, R.string.internet_title,
                                        R.string.internet_message);
                            }
                            // The buffer is released on both branches once the first place has
                            // been read.
                            places.release();
                        }
                    });

                } catch (NullPointerException e) {
                    System.out.println("null pointer exception" + e);
                }

            }
        }));


        supportMapFragment
                .getMapAsync(new OnMapReadyCallback() {


                    @Override
                    public void onMapReady(GoogleMap map) {
                        googleMap = map;
                        // The second call overrides the first, so the initial type is the stored
                        // preference plus one. For example, a stored 0 gives 1,
                        // GoogleMap.MAP_TYPE_NORMAL.
                        googleMap.setMapType(mapType);
                        googleMap.setMapType(mapMode);

                        // Without either location permission, this returns before the my-location
                        // layer, the tap listener, the info-window listener and the adapter are
                        // installed, so taps and saving then do nothing.
                        if (ActivityCompat.checkSelfPermission(AddFavoriteLocation.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AddFavoriteLocation.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        googleMap.setMyLocationEnabled(true);
                        googleMap.getFocusedBuilding();

                        // A position held in AppUtils seeds the screen with a marker and an
                        // address lookup before the user picks anything.
                        if (AppUtils.globalLatLng != null) {
                            currentLatLng = AppUtils.globalLatLng;

                            googleMap.addMarker(new MarkerOptions()
                                    .position(currentLatLng)
                                    .title("My Location")
                                    .snippet("click to save Location"));
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    currentLatLng, 16));
                            boolean isinternetnet = AppUtils
                                    .isInternetConnected(AddFavoriteLocation.this);
                            if (isinternetnet) {

                                new GetOnlyAddressTask(AddFavoriteLocation.this)
                                        .execute(currentLatLng);
                            }


                        }

                        // A tap only moves currentLatLng and, when online, starts a lookup that
                        // redraws the marker there. Offline, the point changes but the old marker
                        // stays in place.
                        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng latLng) {

                                currentLatLng = latLng;
                                boolean isinternetnet = AppUtils
                                        .isInternetConnected(AddFavoriteLocation.this);
                                if (isinternetnet) {

                                    new GetOnlyAddressTask(AddFavoriteLocation.this)
                                            .execute(currentLatLng);
                                }
                            }


                        });


                        // Opens the save dialog only once a point exists and a lookup has produced
                        // a non-empty address.
                        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {
                                if (currentLatLng != null && !locationAddress.equals("")) {
                                    enterTitleAndSave(locationAddress, currentLatLng.latitude, currentLatLng.longitude);
                                }


                            }
                        });

                        // Returning null from getInfoWindow keeps the default window frame.
                        // getInfoContents fills it with a custom layout that shows the marker's
                        // snippet text rather than its title.
                        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            @Override
                            public View getInfoWindow(Marker marker) {
                                return null;
                            }

                            @Override
                            public View getInfoContents(Marker marker) {
                                View view = getLayoutInflater().inflate(R.layout.marker_add_fac_loc, null);
                                TextView textView = view.findViewById(R.id.address_snippet_id);
                                textView.setText(marker.getSnippet());

                                return view;
                            }
                        });




                    }

                });
    }


    /**
     * Connects unless already connected or connecting, so repeated resumes do not start a second
     * connect.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    /**
     * Disconnecting here means that a text change while paused-then-resuming can briefly see
     * isConnected false and show the network dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }

    }


    /**
     * No work on connect; readiness is checked instead through isConnected in the text watcher.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {


    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Back first closes an open search panel, and only leaves the screen when the panel is not
     * visible.
     */
    @Override
    public void onBackPressed() {
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Any connection failure is reported to the user as the network dialog.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        networkDialog(AddFavoriteLocation.this, R.string.internet_title,
                R.string.internet_message);

    }

    /**
     * Handles only the cross button, which is the one view registered with this listener. Clearing
     * the text triggers onTextChanged with an empty string: no filtering when connected, the
     * network dialog when not.
     */
    @Override
    public void onClick(View view) {
        if (view == crossButton) {
            searchEditText.setText("");
            recyclerView.setVisibility(View.GONE);
            closekeyboard();

        }
    }

    /**
     * Runs one reverse-geocode off the main thread behind a spinner: onPreExecute shows the
     * spinner, doInBackground looks up the address, and onPostExecute hands the result to
     * showAddress on the main thread. Only the first LatLng passed to execute is used.
     */
    private class GetOnlyAddressTask extends AsyncTask<LatLng, Object, Object> {

        Context context;
        ProgressDialog progressDialog;

        public GetOnlyAddressTask(Context context) {
            this.context = context;
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Loading...");

        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(LatLng... params) {
            return getAddress(params);
        }

        /**
         * Returns "" when the context is null, when the geocoder throws, or when it finds nothing;
         * otherwise it returns the first address line of the single result requested.
         */
        protected String getAddress(LatLng... latlng) {
            String addresslocation = "";
            if (context == null) {
                return "";
            }
            Geocoder geocoder;
            List<Address> addresses = null;
            geocoder = new Geocoder(context);
            try {
                addresses = geocoder.getFromLocation(latlng[0].latitude,
                        latlng[0].longitude, 1);

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                addresslocation = address.getAddressLine(0);
            }
            return addresslocation;
        }

        /**
         * Clears every marker, stores the address, and adds one marker at the current
         * currentLatLng. If the user tapped elsewhere before the lookup finished, the address is
         * drawn at the newer point. The info window is opened so the save prompt is visible at
         * once.
         */
        protected void showAddress(String address) {
            if (context == null) {
                return;
            }
            progressDialog.dismiss();
            googleMap.clear();
            locationAddress = address;

            userMarker = googleMap.addMarker(new MarkerOptions()
                    .position(currentLatLng).title(locationAddress)
                    .snippet("click to save Location"));

            userMarker.showInfoWindow();
            addressTextView.setText("" + locationAddress);

        }

        @Override
        protected void onPostExecute(Object result) {
            showAddress((String) result);
        }

    }


    /**
     * Asks for a title and, on save, stores a FavoriteLocations built from the current date-time
     * text, the title, the address and the coordinates. It then opens the favorites list and
     * finishes this screen.
     */
    private void enterTitleAndSave(final String locationAdd, final double lat, final double lng) {
        LayoutInflater inflater = LayoutInflater.from(AddFavoriteLocation.this);
        final View dialogLayout = inflater.inflate(R.layout.favorite_location_dialog, null);
        final EditText favLocationET = dialogLayout.findViewById(R.id.fav_dlg_etId);
        TextView savebtn = dialogLayout.findViewById(R.id.fav_dlg_saveBtnId);
        TextView cancelBtn = dialogLayout.findViewById(R.id.fav_dlg_cancelBtnId);
        AlertDialog.Builder builder = new AlertDialog.Builder(AddFavoriteLocation.this);
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only an exactly empty title is rejected with a toast; a title made of spaces is
                // accepted.
                if (favLocationET.getText().toString().equals("")) {
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.custom_toast,
                            findViewById(R.id.toast_layout));
                    TextView text = layout.findViewById(R.id.toast_text_1);
                    text.setText("Please Enter Title");
                    Toast toast = new Toast(AddFavoriteLocation.this);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                } else {
                    alertDialog.dismiss();
                    dataBaseHandler.addFavLocation(new FavoriteLocations(DateFormat.getDateTimeInstance()
                            .format(new Date()), favLocationET.getText().toString(), locationAdd,
                            lat, lng));

                    // Inserted at index 0 so the new entry heads FavoriteLocationActivity's
                    // in-memory list without reloading from the database.
                    FavoriteLocationActivity.favLocationList.add(0, new FavoriteLocations(DateFormat.getDateTimeInstance()
                            .format(new Date()), favLocationET.getText().toString(), locationAdd,
                            lat, lng));


                    // finish removes this screen, so Back from the list does not return to it.
                    Intent i = new Intent(getApplicationContext(), FavoriteLocationActivity.class);
                    startActivity(i);
                    finish();

                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Registers this activity for both connection callbacks and requests the Location and Places
     * GeoData APIs; nothing connects until onResume.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .build();
    }

    /**
     * Hides the keyboard using searchEditText's window token; it is called after a selection and
     * by the cross button.
     */
    public void closekeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Forces the keyboard open for searchEditText; it is called when the field is tapped.
     */
    public void showkeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow goes through onBackPressed, so it also closes an open search
        // panel before leaving.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
