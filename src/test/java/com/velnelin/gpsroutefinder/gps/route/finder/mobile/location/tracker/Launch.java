/*
 * Walks the app from its launcher entry to the screen that follows the splash and saves that
 * screen as a PNG. The launch intent comes from the package manager, its component class is built
 * by reflection, and the main looper runs for five seconds so delayed work posted by the first
 * screen can fire. At most one started activity is followed. Its decor view is then measured, laid
 * out and drawn onto a bitmap at the display size, which NATIVE graphics mode renders as real
 * pixels.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the manifest's launcher activity under Robolectric, runs the main looper past
 * the splash, prints the activity then on screen and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and intent.getComponent() then throws a NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity; setup()
        // takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Advances the paused looper clock by five seconds and runs every task due in that time,
        // so a splash with a longer delay would not have started its successor yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity consumes the intent, and only this one hop is followed; an
        // activity started by the second screen is not built.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs only the tasks already due, without moving the clock, so work the second screen
            // posts with a delay does not run.
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("On screen: " + activity.getClass().getSimpleName());
        View screen = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the decor view to the full display size whatever its own layout
        // parameters ask for, so the drawing fills the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory; if target does not exist
        // there, FileOutputStream throws FileNotFoundException. PNG is lossless, so the quality of
        // 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
