// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
