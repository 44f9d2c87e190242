/*
 * Robolectric tests of dratedor_SpleshScreen. serve() answers the settings request from a local
 * HttpServer on R.string.urllink's port and path. startSplash() waits in real time for the fetch,
 * then advances the main looper. Each test checks which screen opened, the settings copied into
 * static fields, and the copies in the bdcPref preferences. @After stops the server and places the
 * user outside the EEA again, so neither carries into the next test.
 */
package dratedor.philco_tv.remote_controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        ConsentSDK.setUserLocationWithinEea(false);
    }

    /** Serves the settings list at R.string.urllink on this machine. */
    private void serve(final int status, String list) throws Exception {
        Uri url = Uri.parse(app.getString(R.string.urllink));
        final byte[] body = list.getBytes(StandardCharsets.UTF_8);
        // Binds the loopback address, so the splash reaches it only while urllink names this
        // machine. A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            // The status parameter lets a test answer 500 with the same body.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Starts the splash, waits in real time for the fetch's answer, then runs the given seconds. */
    private String startSplash(long seconds) throws Exception {
        Robolectric.buildActivity(dratedor_SpleshScreen.class).setup();
        // Until the answer has posted next() or next() has scheduled the way on.
        for (int i = 0; shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero() && i < 200; i++) {
            Thread.sleep(50);
        }
        // Then runs the given seconds of main-looper time, including delayed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private SharedPreferences cache() {
        return app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
    }

    @Test
    public void fetchedSettingsAreUsedCachedAndStartScreenOpens() throws Exception {
        // Set to 4 first, so the 15 expected below shows the value was replaced.
        dratedor_SpleshScreen.appopenSplashtime = 4;
        // Entries split on # and keys split from values on $. The assertions show that the padded
        // banner_list key is still read, that colours gain a leading # (112233 becomes #112233),
        // and that the non-numeric appopenSplashtime gives 15.
        serve(200, "ads_loading_flg$0# banner_list $ca-app-pub-1/2#unknown$x#pubid$#nativeBgColor$112233"
                + "#nativeTextColor$abcdef#nativeid_start$ca-app-pub-3/4#all_option_AdFlagOnline$7#appopenSplashtime$abc");

        assertEquals(dratedor_Start_App.class.getName(), startSplash(3));
        assertEquals("0", dratedor_SpleshScreen.ads_loading_flg);
        assertEquals("ca-app-pub-1/2", dratedor_SpleshScreen.banner_list);
        assertEquals("#112233", dratedor_SpleshScreen.nativeBgColor);
        assertEquals("#abcdef", dratedor_SpleshScreen.nativeTextColor);
        assertEquals("ca-app-pub-3/4", dratedor_SpleshScreen.nativeid_start);
        assertEquals("7", dratedor_Main2Activity.all_option_AdFlagOnline);
        assertEquals(15, dratedor_SpleshScreen.appopenSplashtime);
        assertEquals("0", cache().getString("ads_loading_flg", null));
        assertEquals("ca-app-pub-1/2", cache().getString("banner_list", null));
        assertEquals("#112233", cache().getString("nativeBgColor", null));
        assertEquals("ca-app-pub-3/4", cache().getString("   nativeid_start", null));
        assertEquals("7", cache().getString("all_option_AdFlagOnline", null));
        // appopen_splash is absent from the list yet is still cached, as 11.
        assertEquals("11", cache().getString("appopen_splash", null));
    }

    @Test
    public void offlineStartUsesCachedSettings() throws Exception {
        cache().edit().putString("banner_list", "cached").putString("nativeBgColor", "#010203").commit();
        // With no active network, the splash skips the fetch and takes bdcPref's values, so no
        // real-time wait is needed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Robolectric.buildActivity(dratedor_SpleshScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(dratedor_Start_App.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("cached", dratedor_SpleshScreen.banner_list);
        assertEquals("#010203", dratedor_SpleshScreen.nativeBgColor);
    }

    @Test
    public void errorResponseStillOpensStartScreen() throws Exception {
        cache().edit().putString("banner_list", "cached").commit();
        // A 500 answer leaves the cached banner_list in use, and the start screen still opens.
        serve(500, "banner_list$fetched");

        assertEquals(dratedor_Start_App.class.getName(), startSplash(3));
        assertEquals("cached", dratedor_SpleshScreen.banner_list);
    }

    @Test
    public void consentIsAskedOnceInTheEeaAndRecorded() throws Exception {
        // Inside the EEA the splash runs the consent check, whose dialog is kept in
        // ConsentSDK.Builder.dialog.
        ConsentSDK.setUserLocationWithinEea(true);

        assertEquals(dratedor_Start_App.class.getName(), startSplash(3));
        assertTrue(shadowOf(ConsentSDK.Builder.dialog).hasBeenDismissed());
        assertTrue(app.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));

        // Clears the shown-dialog list so the count below covers only the second start. On that
        // start, consentpreff's isDone lets the splash skip the consent dialog.
        ShadowDialog.reset();
        assertEquals(dratedor_Start_App.class.getName(), startSplash(3));
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void appOpenAdIsShownBeforeTheStartScreen() throws Exception {
        // appopen_splash$1 turns the app-open ad on. appopenSplashtime 30 would outlast the 3 s
        // run, so the start screen opening shows the wait ended once the ad, a dialog titled Ad,
        // was dismissed.
        serve(200, "appopen_splash$1#appopen$ca-app-pub-5/6#appopenSplashtime$30");

        assertEquals(dratedor_Start_App.class.getName(), startSplash(3));
        assertEquals("Ad", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        assertFalse(MyApplication.needToShow);
    }

    @Test
    public void startScreenOpensEarlyWhenTheAppOpenAdFails() throws Exception {
        // With this unit id the ad load fails, so isFaildLoadingAd ends the wait within 3 s and no
        // ad dialog appears.
        serve(200, "appopen_splash$1#appopen$11#appopenSplashtime$30");

        assertEquals(dratedor_Start_App.class.getName(), startSplash(3));
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }
}
