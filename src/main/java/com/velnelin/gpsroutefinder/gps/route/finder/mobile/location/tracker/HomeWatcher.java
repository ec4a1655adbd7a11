/*
 * Registers one receiver instance on the given context for the close-system-dialogs broadcast and
 * forwards two reason values to whichever listener is set at that moment. Callers set the
 * listener, call startWatch, and later call stopWatch on the same object; unregistering a receiver
 * that is not registered throws IllegalArgumentException, so the two calls must stay paired.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the Home or Recents key is pressed, from the system's close-dialogs
 * broadcast and its "reason" extra. It listens between startWatch and stopWatch.
 */
public class HomeWatcher {
    private final Context context;
    /**
     * Not final: it can be replaced or cleared at any time, and while it is null every broadcast
     * is dropped.
     */
    private OnHomePressedListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (listener == null) {
                return;
            }
            // The constant comes first, so a missing extra (null) just matches nothing; any other
            // reason is ignored.
            if ("homekey".equals(reason)) {
                listener.onHomePressed();
            } else if ("recentapps".equals(reason)) {
                listener.onRecentAppPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopWatch() {
        context.unregisterReceiver(receiver);
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onRecentAppPressed();
    }
}
