// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.ads;

import android.content.Context;

// No ad ever fills: a load never calls the listener back (not even
// onAdFailedToLoad, which would make the splash screen reload in a loop),
// isLoaded() stays false and show() does nothing.
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
