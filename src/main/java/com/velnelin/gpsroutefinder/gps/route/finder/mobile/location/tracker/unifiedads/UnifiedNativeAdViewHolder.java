package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.unifiedads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Holds one native ad row inflated from ad_unified, whose root is the ad view. The asset views
 * are registered with the ad view here, so FavLocations_online can fill them.
 */
public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    private final UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        adView = (UnifiedNativeAdView) view;
        adView.setHeadlineView(view.findViewById(R.id.ad_headline));
        adView.setBodyView(view.findViewById(R.id.ad_body));
        adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        adView.setIconView(view.findViewById(R.id.ad_app_icon));
        adView.setPriceView(view.findViewById(R.id.ad_price));
        adView.setStoreView(view.findViewById(R.id.ad_store));
        adView.setStarRatingView(view.findViewById(R.id.ad_stars));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
