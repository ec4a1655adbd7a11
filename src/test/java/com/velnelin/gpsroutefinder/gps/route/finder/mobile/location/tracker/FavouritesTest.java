/*
 * Robolectric tests that drive the favourite-places screens end to end: the saved list, the add
 * screen with its map and search suggestions, and the rename, delete, share and show actions on
 * each row. Each test seeds the database or ShadowAddressBook, builds activities with Robolectric,
 * clicks views, and then checks the database, the started intents, dialogs, toasts and map
 * markers. Address look-ups run as AsyncTasks on a paused executor, so tests call settle to run
 * them and whatever they post to the main looper. Static fields on the activities, AppUtils and
 * StartActivity_main carry state between screens, so tearDown resets them after each test.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.AddFavoriteLocation;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.FavoriteLocationActivity;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.ShowingFavLocationAct;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.FavoriteLocations;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_service.GpsLocationService;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Favourite places: the list, adding a place, the row actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressBook.class)
public class FavouritesTest {
    /**
     * HERE stands in for the device's current position and matches the "1 Lake Road" address-book
     * entry; PARK is a second point that tests tap on the map.
     */
    private static final LatLng HERE = new LatLng(12.5, 77.25), PARK = new LatLng(12.75, 77.5);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds AsyncTask work until runAll is called, so the tests decide when address look-ups run.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    /**
     * Opened on the same application context the activities use, so rows added here appear in the
     * screens and rows saved by the screens can be read back.
     */
    private DataBaseHandler db;

    @Before
    public void setUp() {
        // Routes every AsyncTask into the paused executor, so look-ups queue up and wait for
        // settle.
        ShadowPausedAsyncTask.overrideExecutor(background);
        db = new DataBaseHandler(app);
        // Gives the current position an address, so the add screen's first marker gets "1 Lake
        // Road" as its title.
        ShadowAddressBook.add("1 Lake Road", HERE.latitude, HERE.longitude);
    }

    @After
    public void tearDown() {
        // Drops any look-ups still queued so they cannot run during a later test.
        background.shutdownNow();
        // These statics outlive the activities, so each one is reset to keep a test's list,
        // position or ads out of the next test.
        FavoriteLocationActivity.favLocationList = null;
        AppUtils.globalLatLng = null;
        AddFavoriteLocation.latlng = null;
        ShadowAddressBook.reset();
        // Cleared rather than nulled, because the ads test adds to this list directly.
        StartActivity_main.unifiedNativeAds.clear();
        StartActivity_main.adviewNative = null;
        StartActivity_main.isNativeInstall = false;
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void settle() {   // the address look-ups (AsyncTask) and what they post
        // A look-up's result is posted to the main looper, and handling it may queue another
        // look-up, so the loop alternates until a runAll pass finds nothing to run.
        do idle(); while (background.runAll() > 0);
    }

    private static void assertOpens(Class<?> component, Intent intent) {
        // Only the class name is compared; the intent's extras and package are not checked.
        assertEquals(component.getName(), intent.getComponent().getClassName());
    }

    private FavoriteLocationActivity openList() {
        // setup runs the activity through create, start and resume; idle then drains whatever
        // those callbacks posted.
        FavoriteLocationActivity list = Robolectric.buildActivity(FavoriteLocationActivity.class).setup().get();
        idle();
        return list;
    }

    private static View row(FavoriteLocationActivity list, int position, int child) {
        RecyclerView rows = list.findViewById(R.id.fav_loc_card_recycler_view);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers may ask only for rows on screen.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    private static GoogleMap map(AppCompatActivity activity, int fragment) {
        // The one-element array lets the callback hand the map out; idle lets the getMapAsync
        // callback run before map[0] is read.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(fragment))
                .getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /** Add favourite opened by the list's button, its map ready and the position's address looked up. */
    private AddFavoriteLocation openAdd() {
        // Permission and a position are set first; without them the add button asks for those
        // instead of opening the screen, as the tests below show.
        grant();
        AppUtils.globalLatLng = HERE;
        FavoriteLocationActivity list = openList();
        list.findViewById(R.id.launchTwitterAnimation).performClick();
        // The started intent is passed into buildActivity so its extras reach the add screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertOpens(AddFavoriteLocation.class, next);
        AddFavoriteLocation add = Robolectric.buildActivity(AddFavoriteLocation.class, next).setup().get();
        // Runs the look-up for HERE so the first marker has its address title before the test
        // starts.
        settle();
        return add;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listShowsSavedPlacesNewestFirstElseItsEmptyText() {
        // With nothing saved, the empty-list text is shown.
        assertEquals(View.VISIBLE, openList().findViewById(R.id.nolocationstxt_id).getVisibility());

        // Home is added before Work, and Work is expected at position 0, which shows the newest
        // place is listed first.
        db.addFavLocation(new FavoriteLocations("1", "Home", "1 Lake Road", 12.5, 77.25));
        db.addFavLocation(new FavoriteLocations("2", "Work", "9 Hill Street", 13.0, 77.5));
        FavoriteLocationActivity list = openList();
        // The empty text is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.nolocationstxt_id).getVisibility());
        assertEquals("Work", text(row(list, 0, R.id.fav_title_id)));
        assertEquals("9 Hill Street", text(row(list, 0, R.id.fav_address_id)));
        assertEquals("Home", text(row(list, 1, R.id.fav_title_id)));
    }

    @Test
    public void addButtonAsksForThePermissionAndOpensAddFavouriteOnceGranted() {
        AppUtils.globalLatLng = HERE;
        FavoriteLocationActivity list = openList();
        list.findViewById(R.id.launchTwitterAnimation).performClick();
        // The recorded request supplies the code and permissions that are fed back into
        // onRequestPermissionsResult below.
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        // Robolectric records the permission prompt as a started activity with
        // ACTION_REQUEST_PERMISSIONS; the null check after it shows the add screen was not opened
        // as well.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(list).getNextStartedActivity().getAction());
        assertNull(shadowOf(list).getNextStartedActivity());

        grant();
        // Robolectric does not deliver the permission result itself, so the test grants the
        // permission and calls the callback directly.
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpens(AddFavoriteLocation.class, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void addButtonWithoutNetworkOrPositionAsksForThemInstead() {
        grant();
        FavoriteLocationActivity list = openList();
        View add = list.findViewById(R.id.launchTwitterAnimation);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, location counts as disabled.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        add.performClick();   // no position, location off: the location settings
        ShadowActivity.IntentForResult settings = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(list.REQUEST_LOCATION, settings.requestCode);
        // Clears the recorded starts so the later null check sees only what the next clicks start.
        shadowOf(list).clearNextStartedActivities();

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        add.performClick();   // location on, still no position: tracking restarts, nothing opens
        // A GpsLocationService start is how the restart of tracking shows up.
        assertOpens(GpsLocationService.class, shadowOf(list).getNextStartedService());
        assertNull(shadowOf(list).getNextStartedActivity());

        AppUtils.globalLatLng = HERE;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marking the mobile network disconnected leaves the app offline while a position is
        // known.
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        add.performClick();   // a position but offline: the network dialog
        assertEquals(list.getString(R.string.internet_title), text(ShadowDialog.getLatestDialog().findViewById(R.id.txttitleids)));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void mapTapThenInfoWindowAndTitleSavesThePlaceAndReturnsToTheList() {
        // A second address-book entry so the tap at PARK gets a title.
        ShadowAddressBook.add("7 Park Lane", PARK.latitude, PARK.longitude);
        AddFavoriteLocation add = openAdd();
        GoogleMap map = map(add, R.id.map_fav_loc_id);
        map.performMapClick(PARK);
        // The tap queues an address look-up for PARK, and its result becomes the marker's title.
        settle();
        List<Marker> markers = map.getMarkers();
        // A single marker shows the tap replaced the starting marker rather than adding another.
        assertEquals(1, markers.size());
        assertEquals(PARK, markers.get(0).getPosition());
        assertEquals("7 Park Lane", markers.get(0).getTitle());

        map.performInfoWindowClick(markers.get(0));
        Dialog title = ShadowDialog.getLatestDialog();
        title.findViewById(R.id.fav_dlg_saveBtnId).performClick();   // empty title: refused
        // The toast uses a custom view, so its text is read from toast_text_1.
        assertEquals("Please Enter Title", text(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_1)));
        assertTrue(db.getAllFavLocations().isEmpty());
        assertNull(shadowOf(add).getNextStartedActivity());

        ((EditText) title.findViewById(R.id.fav_dlg_etId)).setText("Park");
        title.findViewById(R.id.fav_dlg_saveBtnId).performClick();
        FavoriteLocations saved = db.getAllFavLocations().get(0);
        assertEquals("Park", saved.get_name());
        assertEquals("7 Park Lane", saved.get_address());
        // LatLng equality compares both coordinates in one assertion.
        assertEquals(PARK, new LatLng(saved.get_lat_number(), saved.get_lon_number()));
        assertOpens(FavoriteLocationActivity.class, shadowOf(add).getNextStartedActivity());
        // Saving opens a fresh list and finishes the add screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aPlaceWhoseAddressIsNotFoundCannotBeSaved() {
        AddFavoriteLocation add = openAdd();
        GoogleMap map = map(add, R.id.map_fav_loc_id);
        assertEquals("1 Lake Road", map.getMarkers().get(0).getTitle());   // the start position's address
        // This point has no address-book entry, so its look-up finds nothing.
        map.performMapClick(new LatLng(1, 2));
        settle();
        Marker marker = map.getMarkers().get(0);
        assertEquals(new LatLng(1, 2), marker.getPosition());
        // The latest dialog before the info-window click is kept; assertSame then shows the click
        // opened no title dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        map.performInfoWindowClick(marker);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Types into the search field and waits for the Filter's worker thread to give that many rows. */
    private static RecyclerView suggest(AddFavoriteLocation add, String text, int count) throws InterruptedException {
        ((EditText) add.findViewById(R.id.fav_dlg_etId)).setText(text);
        RecyclerView suggestions = add.findViewById(R.id.recyclerView);
        // Polls up to 100 times, 20 ms apart (about two seconds), because the filter works on
        // another thread; idle delivers its results posted to the main looper.
        for (int i = 0; i < 100 && suggestions.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
        // Counts laid-out children rather than adapter items, so a count of 0 also shows the old
        // rows were removed.
        assertEquals(count, suggestions.getChildCount());
        return suggestions;
    }

    private void pick(RecyclerView suggestions, View row) {
        // getX and getY are relative to the RecyclerView, so this is the row's centre in the
        // coordinates the RecyclerView's touch events use.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The tap is sent to the RecyclerView as a down and an up 50 ms apart at the same point,
        // as a finger tap arrives.
        suggestions.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        suggestions.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Picking a suggestion starts an address look-up, which settle runs.
        settle();
    }

    @Test
    public void pickingASearchSuggestionMovesTheMarkerThere() throws Exception {
        ShadowAddressBook.add("22 Park Avenue", 12.75, 77.75);
        ShadowAddressBook.add("5 Park Street", 13.25, 78.0);
        AddFavoriteLocation add = openAdd();
        View panel = add.findViewById(R.id.rel);
        // The search panel stays hidden until the search button is pressed.
        assertEquals(View.GONE, panel.getVisibility());
        add.findViewById(R.id.search_loc_fab_id).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Searching, then searching with no match, then searching again checks that rows return
        // after being cleared.
        suggest(add, "Park", 2);
        suggest(add, "Parkway", 0);   // nothing found: the rows go
        RecyclerView suggestions = suggest(add, "Park", 2);
        View second = suggestions.getChildAt(1);
        // Both Park entries match; the second row must be "5 Park Street" for the position check
        // below to hold.
        assertEquals("5 Park Street", text(second.findViewById(R.id.address)));
        pick(suggestions, second);
        Marker marker = map(add, R.id.map_fav_loc_id).getMarkers().get(0);
        // The marker moves to the coordinates of the picked entry.
        assertEquals(new LatLng(13.25, 78.0), marker.getPosition());
        assertEquals("5 Park Street", marker.getTitle());
    }

    @Test
    public void pickingASuggestionWhosePositionHasNoAddressStillMovesTheMarker() throws Exception {
        // An entry the search finds by name although its position has no address, which is the
        // case this test names.
        ShadowAddressBook.addUnnamed("Open Sea", 5.5, 80.5);
        AddFavoriteLocation add = openAdd();
        add.findViewById(R.id.search_loc_fab_id).performClick();
        RecyclerView suggestions = suggest(add, "Open Sea", 1);
        pick(suggestions, suggestions.getChildAt(0));
        // Only the position is checked, since there is no address for a title.
        assertEquals(new LatLng(5.5, 80.5), map(add, R.id.map_fav_loc_id).getMarkers().get(0).getPosition());
    }

    @Test
    public void mapTypeButtonCyclesSatelliteTerrainHybridNormal() {
        AddFavoriteLocation add = openAdd();
        GoogleMap map = map(add, R.id.map_fav_loc_id);
        // The map starts as NORMAL, each click steps to the next type, and the fourth click comes
        // back to NORMAL.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        View button = add.findViewById(R.id.map_type);
        for (int type : new int[]{GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN,
                GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_NORMAL}) {
            button.performClick();
            assertEquals(type, map.getMapType());
        }
    }

    private FavoriteLocationActivity listWithHome() {
        // Home sits at HERE's coordinates with HERE's address.
        db.addFavLocation(new FavoriteLocations("1", "Home", "1 Lake Road", 12.5, 77.25));
        return openList();
    }

    @Test
    public void renameStoresTheNewTitleButRefusesAnEmptyOne() {
        FavoriteLocationActivity list = listWithHome();
        // This row button opens the title dialog.
        row(list, 0, R.id.fav_show_on_map_id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fav_dlg_saveBtnId).performClick();
        // This toast is read with getTextOfLatestToast, unlike the custom-view toast on the add
        // screen.
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
        assertEquals("Home", db.getAllFavLocations().get(0).get_name());

        ((EditText) dialog.findViewById(R.id.fav_dlg_etId)).setText("Cottage");
        dialog.findViewById(R.id.fav_dlg_saveBtnId).performClick();
        assertEquals("Cottage", db.getAllFavLocations().get(0).get_name());
        assertFalse(dialog.isShowing());
        // idle lets the list redraw so the row shows the new title.
        idle();
        assertEquals("Cottage", text(row(list, 0, R.id.fav_title_id)));
    }

    @Test
    public void deleteRemovesThePlaceOnlyAfterYes() {
        FavoriteLocationActivity list = listWithHome();
        row(list, 0, R.id.fav_delete_btn_id).performClick();
        // Cancel first: the place must survive.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtbtncancelids).performClick();
        assertEquals(1, db.getAllFavLocations().size());

        row(list, 0, R.id.fav_delete_btn_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtbtnids).performClick();
        assertTrue(db.getAllFavLocations().isEmpty());
        // After the delete, the list restarts itself and finishes the old instance.
        assertOpens(FavoriteLocationActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(list.isFinishing());
    }

    @Test
    public void shareSendsTheCoordinatesAsText() {
        FavoriteLocationActivity list = listWithHome();
        row(list, 0, R.id.fav_share_location_id).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Home", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text carries the place's coordinates as "q=lat,lng", here 12.5 and 77.25 from Home.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("q=12.5,77.25"));
    }

    @Test
    public void showOnMapPutsTheMarkerAtThePlace() {
        FavoriteLocationActivity list = listWithHome();
        // Tapping the body of the row opens the map screen.
        row(list, 0, R.id.fav_linearlyout_id).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertOpens(ShowingFavLocationAct.class, next);

        ShowingFavLocationAct shown = Robolectric.buildActivity(ShowingFavLocationAct.class, next).setup().get();
        GoogleMap map = map(shown, R.id.map);
        Marker marker = map.getMarkers().get(0);
        assertEquals(HERE, marker.getPosition());
        assertEquals("Home", marker.getTitle());
        assertEquals("1 Lake Road", marker.getSnippet());
        // The camera is centred on the place as well.
        assertEquals(HERE, map.getCameraTarget());
    }

    /** Each row's title, or "ad" for an ad row. */
    private static List<String> rows(FavoriteLocationActivity list) {
        RecyclerView rows = list.findViewById(R.id.fav_loc_card_recycler_view);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View title = row(list, i, R.id.fav_title_id);
            // Ad rows have no title view, so a null title means the row is an ad and its headline
            // is read instead.
            shown.add(title == null ? text(row(list, i, R.id.ad_headline)) : text(title));
        }
        return shown;
    }

    @Test
    @Config(qualifiers = "h2000dp")   // every row laid out
    public void rowsAmongNativeAdsShowAndActOnTheirOwnPlace() {
        // Places A to G get ids 0 to 6 and coordinates (10+i, 70+i), so B is at (11, 71).
        for (int i = 0; i < 7; i++)
            db.addFavLocation(new FavoriteLocations("" + i, "" + (char) ('A' + i), "", 10 + i, 70 + i));
        // A minimal ad with only a headline; its other assets are null.
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            public String getHeadline() { return "ad"; }
            public String getBody() { return null; }
            public String getCallToAction() { return null; }
            public NativeAd.Image getIcon() { return null; }
            public String getPrice() { return null; }
            public String getStore() { return null; }
            public Double getStarRating() { return null; }
        };
        StartActivity_main.unifiedNativeAds.add(ad);   // loaded ads: the first slot is dropped
        FavoriteLocationActivity list = openList();
        // With one loaded ad, the ad appears after the five newest places and there is no ad at
        // the top.
        assertEquals(Arrays.asList("G", "F", "E", "D", "C", "ad", "B", "A"), rows(list));
        // Position 6 is the row just after the ad; it must map to place B, not to the sixth place
        // in the list.
        row(list, 6, R.id.fav_linearlyout_id).performClick();
        Intent shown = shadowOf(list).getNextStartedActivity();
        assertEquals("B", shown.getStringExtra("mTitle"));
        assertEquals(new LatLng(11, 71), shown.getParcelableExtra("mLat"));

        // With no loaded ads and an installed ad set, the ad also fills the top slot, which shifts
        // every place down by one.
        StartActivity_main.unifiedNativeAds.clear();   // none loaded, the installed one fills every slot
        StartActivity_main.isNativeInstall = true;
        StartActivity_main.adviewNative = ad;
        list = openList();
        assertEquals(Arrays.asList("ad", "G", "F", "E", "D", "C", "ad", "B", "A"), rows(list));
        // Position 7 here is B (ad, G, F, E, D, C, ad, B), so the delete must remove B and leave
        // the other six.
        row(list, 7, R.id.fav_delete_btn_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtbtnids).performClick();
        List<String> left = new ArrayList<>();
        for (FavoriteLocations place : db.getAllFavLocations()) left.add(place.get_name());
        assertEquals(Arrays.asList("A", "C", "D", "E", "F", "G"), left);
    }
}
