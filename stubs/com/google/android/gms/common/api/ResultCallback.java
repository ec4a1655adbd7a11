// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
