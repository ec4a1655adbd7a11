// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
