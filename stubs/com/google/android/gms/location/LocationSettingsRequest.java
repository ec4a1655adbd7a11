// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.location;

// The settings check only looks at the providers, so nothing here is kept.
public class LocationSettingsRequest {
    public static class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
