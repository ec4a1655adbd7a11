// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Hands the text to android.location.Geocoder on the caller's thread. A place
// id is an address's first line, looked up again by getPlaceById.
public class GeoDataApi {
    // The bounds and filter are not used: the geocoder takes neither.
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Address address : find(client, query, 5)) {
            String line = address.getAddressLine(0);
            if (line != null) {
                predictions.add(new AutocompletePrediction(line, query));
            }
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(
                status(!predictions.isEmpty()), predictions));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> places = new ArrayList<>();
        for (String id : placeIds) {
            for (Address address : find(client, id, 1)) {
                if (address.hasLatitude() && address.hasLongitude()) {
                    LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    places.add(new Place(latLng));
                }
            }
        }
        return new PendingResult<>(new PlaceBuffer(status(!places.isEmpty()), places));
    }

    // 0 is success; 13 is a plain error, here meaning nothing was found.
    private static Status status(boolean found) {
        return new Status(found ? 0 : 13, null);
    }

    // A disconnected client or a geocoder failure finds nothing.
    @SuppressWarnings("deprecation")
    private static List<Address> find(GoogleApiClient client, String text, int max) {
        if (client.isConnected() && text != null) {
            try {
                Geocoder geocoder = new Geocoder(client.getContext());
                List<Address> found = geocoder.getFromLocationName(text, max);
                if (found != null) {
                    return found;
                }
            } catch (IOException e) {
                // Nothing found.
            }
        }
        return Collections.emptyList();
    }
}
