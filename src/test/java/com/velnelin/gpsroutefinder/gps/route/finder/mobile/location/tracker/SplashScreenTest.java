/*
 * Tests the splash timing and the Home and Recents watcher. opensHomeAfter builds SplashScreen and
 * expects a receiver for ACTION_CLOSE_SYSTEM_DIALOGS while it shows. It then checks that
 * StartActivity_main starts exactly when the delay runs out, not one millisecond before, and that
 * the splash finishes and drops the receiver. The delay is 4000 ms online and 2200 ms with no
 * active network. A separate test sends the broadcast with several "reason" extras straight to a
 * HomeWatcher and checks which callbacks fire before and after stopWatch.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Whether some registered receiver listens for the Home and Recents broadcast. */
    private boolean watchingHome() {
        // Scans the receivers registered on the application's shadow for one whose filter accepts
        // the close-system-dialogs action, the broadcast that carries the Home and Recents
        // reasons.
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                return true;
            }
        }
        return false;
    }

    private void opensHomeAfter(long delayMillis) {
        // Showing the splash runs its animations, which moves the clock on.
        long start = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(watchingHome());
        // The wait is measured from before setup. Example: start 100, delay 4000 and a clock at
        // 600 after setup give 3499 ms, which lands at 4099, one millisecond short of the 4100
        // deadline.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + delayMillis - 1 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The last millisecond reaches the deadline, so the launch is shown to happen at the delay
        // exactly rather than merely within it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(StartActivity_main.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The receiver must be unregistered once the splash leaves, or the application would keep
        // delivering Home presses to a finished activity.
        assertFalse(watchingHome());
    }

    @Test
    public void onlineSplashOpensHomeAfterItsDelay() {
        opensHomeAfter(4000);
    }

    @Test
    public void offlineSplashWaitsItsShorterDelay() {
        // A null active network info is the offline case for getActiveNetworkInfo().
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        opensHomeAfter(2200);
    }

    @Test
    public void homeWatcherTellsHomeFromRecents() {
        final List<String> pressed = new ArrayList<>();
        HomeWatcher watcher = new HomeWatcher(app);
        watcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressed.add("home");
            }

            @Override
            public void onRecentAppPressed() {
                pressed.add("recents");
            }
        });
        watcher.startWatch();
        // "dream" is a reason that is expected to fire neither callback.
        for (String reason : new String[]{"homekey", "recentapps", "dream"}) {
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        // Broadcasts are delivered through the main looper, so the listener sees none of them
        // until this idle.
        shadowOf(getMainLooper()).idle();
        watcher.stopWatch();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(getMainLooper()).idle();
        // Two entries, home then recents, also prove that the homekey sent after stopWatch reached
        // no listener.
        assertEquals(2, pressed.size());
        assertEquals("home", pressed.get(0));
        assertEquals("recents", pressed.get(1));
    }
}
