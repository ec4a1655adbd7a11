// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

// The result is worked out before this is made, so it is ready at once.
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await(long time, TimeUnit unit) {
        return result;
    }

    // Calls back at once, on the caller's thread.
    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
