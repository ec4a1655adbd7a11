/*
 * Holds one native ad and a loaded flag. SplashScreen's loader callback stores the ad and then
 * marks it loaded. Nothing shown here clears the flag once it is set.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAds {
    private UnifiedNativeAd nativeAppAd;
    private  boolean isUnifiedNativeAppAdLoaded;
    public boolean isUnifiedNativeAppAdLoaded() {
        return isUnifiedNativeAppAdLoaded;
    }

    void markUnifiedNativeAppAdLoaded() {
        isUnifiedNativeAppAdLoaded = true;
    }
    public UnifiedNativeAd getUnifiedNativeAppAd() {
        return nativeAppAd;
    }
    void setUnifiedNativeAppAd(UnifiedNativeAd nativeAppAd) {
        this.nativeAppAd = nativeAppAd;
    }
}
