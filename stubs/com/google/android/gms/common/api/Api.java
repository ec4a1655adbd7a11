// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.common.api;

// Only names an API to add to a GoogleApiClient.
public class Api {
}
