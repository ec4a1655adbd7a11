// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.location.places;

// The geocoder takes no filter, so this holds nothing.
public class AutocompleteFilter {
}
