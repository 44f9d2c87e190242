package dratedor.philco_tv.remote_controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android does, from the manifest's launcher activity, with Robolectric as the
 * phone, and prints each screen opened. Not a test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, so this run names no activity class
        // itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Opened " + splash.getClass().getSimpleName() + ": " + splash.getTitle());

        // The splash fetches its settings on OkHttp's thread, then waits; up to 30 s in all.
        Intent next;
        // Each round moves the paused looper clock 100 ms and sleeps 100 ms of real time for the
        // network thread. 300 rounds make 30 s.
        for (int waited = 0; (next = shadowOf(app).getNextStartedActivity()) == null && waited < 300; waited++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // If nothing started within 30 s, next is null and this line throws, ending the run.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Opened " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
    }
}
