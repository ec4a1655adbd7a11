/*
 * Supplies place predictions for typed text to a RecyclerView. The Filter from getFilter calls
 * getAutocomplete off the main thread; getAutocomplete asks the Places Geo Data API for
 * predictions limited by the stored bounds and filter, waits for the answer and copies each
 * prediction into a PlaceAutocomplete. publishResults then swaps in mResultList and redraws the
 * list. onBindViewHolder shows each entry's description, and getItem hands a chosen entry back to
 * the caller. The GoogleApiClient must be connected when a query runs, or no results are produced.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class PlacesAutoCompleteAdapter extends RecyclerView.Adapter<PlacesAutoCompleteAdapter.PredictionHolder> implements Filterable {
    /**
     * Null until the first result is published.
     */
    private ArrayList<PlaceAutocomplete> mResultList;
    private Context mContext;
    /**
     * Layout resource inflated for every prediction row; it must contain the address and
     * predictedRow views that PredictionHolder looks up.
     */
    private int layout;
    private GoogleApiClient mGoogleApiClient;
    private AutocompleteFilter mPlaceFilter;
    private LatLngBounds mBounds;
    /**
     * Last entry returned by getItem, kept so that a later out-of-range request returns it again.
     */
    private PlacesAutoCompleteAdapter.PlaceAutocomplete selectedItem;
    /**
     * Passed to getFullText so that the parts of each prediction matching the typed text appear in
     * bold.
     */
    CharacterStyle boldStyle = new StyleSpan(Typeface.BOLD);
    public PlacesAutoCompleteAdapter(Context context, int resource, GoogleApiClient googleApiClient,
                                      LatLngBounds bounds, AutocompleteFilter filter) {
        mContext = context;
        layout = resource;
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    /**
     * Returns the filter for the completion view
     * @return a filter that queries place predictions for the typed text
     */
    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, and its results reach the adapter only through
        // publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                if (constraint != null) {
                    // Filter runs performFiltering on a worker thread, which permits the blocking
                    // await in getAutocomplete. A failed or disconnected query gives null, which
                    // publishResults hands on, and getItemCount then reports 0.
                    ArrayList<PlaceAutocomplete> resultList = getAutocomplete(constraint);
                    if (resultList != null) {
                        results.values = resultList;
                        results.count = resultList.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is replaced here, on the main thread, and an empty result refreshes too.
                if (results != null) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Returns the autocomplete predictions for the text when the Api client is connected
     * and the query succeeds, otherwise returns null.
     */
    private ArrayList<PlaceAutocomplete> getAutocomplete(CharSequence constraint) {
        if (mGoogleApiClient.isConnected()) {
            Log.i("", "Starting autocomplete query for: " + constraint);
            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi
                            .getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                                    mBounds, mPlaceFilter);
            // Blocks the filtering thread for at most 60 seconds while waiting for the prediction
            // buffer.
            AutocompletePredictionBuffer autocompletePredictions = results
                    .await(60, TimeUnit.SECONDS);
            final Status status = autocompletePredictions.getStatus();
            // On failure the buffer is released before returning null, as it is after the success
            // path.
            if (!status.isSuccess()) {
                autocompletePredictions.release();
                return null;
            }

            Log.i("", "Query completed. Received " + autocompletePredictions.getCount()
                    + " predictions.");
            Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
            // Sized to the prediction count so the list does not grow while the predictions are
            // copied.
            ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();
                // Each entry keeps the place id and the styled full text, both read out before the
                // buffer is released below.
                resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(boldStyle)));
            }
            // Released only after every prediction has been read into resultList.
            autocompletePredictions.release();

            return resultList;
        }
        Log.e("", "Google API client is not connected for autocomplete query.");
        return null;
    }

    @Override
    public PredictionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the row's layout params are resolved against it.
        View view = layoutInflater.inflate(layout, parent, false);

        return new PredictionHolder(view);
    }

    @Override
    public void onBindViewHolder(PredictionHolder holder, int position) {
        // Binds the styled description, so the bold matches from getFullText appear in the row.
        holder.mPrediction.setText(mResultList.get(position).description);
    }

    @Override
    public int getItemCount() {
        if (mResultList != null)
            return mResultList.size();
        else
            return 0;
    }

    /**
     * Returns the entry at i and remembers it. An out-of-range index is caught, and the previous
     * selection is returned instead, or null if nothing was selected yet; e.g. with 3 results,
     * getItem(1) followed by getItem(7) returns entry 1 both times.
     */
    public PlacesAutoCompleteAdapter.PlaceAutocomplete getItem(int i) {

        try {
            selectedItem = mResultList.get(i);
        } catch (IndexOutOfBoundsException e) {
            System.out.println("exp" + e);
        }

        return selectedItem;
    }

    /*class to save the details of auto complete address*/
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // Converts to a plain String, so the bold spans are dropped.
            return description.toString();
        }
    }

    /*class to hold views*/
    class PredictionHolder extends RecyclerView.ViewHolder {

        private TextView mPrediction;

        RelativeLayout row;

        PredictionHolder(View itemView) {
            super(itemView);
            mPrediction = itemView.findViewById(R.id.address);
            row = itemView.findViewById(R.id.predictedRow);
        }
    }
}
