/*
 * Robolectric tests of dratedor_Start_App, Exit and Rate_Activity. startScreen() builds the start
 * screen and runs a second of main-looper time. click() taps a view and returns the activity that
 * tap started, or null. The native-ad test writes the splash's static colour settings before
 * building the screen.
 */
package dratedor.philco_tv.remote_controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private dratedor_Start_App startScreen() {
        dratedor_Start_App screen = Robolectric.buildActivity(dratedor_Start_App.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    private Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        dratedor_Start_App screen = startScreen();

        assertEquals(dratedor_Main2Activity.class.getName(), click(screen, R.id.start_btn).getComponent().getClassName());
        // A second tap on start_btn, right after the first, starts no activity.
        assertNull(click(screen, R.id.start_btn));
        Intent share = click(screen, R.id.share_btn);
        // Share goes through a chooser whose wrapped intent carries the store link as text.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=dratedor.philco_tv.remote_controller",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(screen.getString(R.string.more), click(screen, R.id.more_btn).getDataString());
        assertEquals(dratedor_Policy.class.getName(), click(screen, R.id.policy_btn).getComponent().getClassName());
        // rate_btn starts no activity; it shows the Rate_Activity dialog instead.
        assertNull(click(screen, R.id.rate_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Rate_Activity);
        // Back on the start screen opens Exit instead of closing.
        screen.onBackPressed();
        assertEquals(Exit.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeAdTakesTheSettingsColoursOrTheBundledOnes() {
        dratedor_SpleshScreen.nativeid_start = "ca-app-pub-1/2";
        dratedor_SpleshScreen.nativeBgColor = "#112233";
        dratedor_SpleshScreen.nativeBtnColor = "#445566";
        dratedor_SpleshScreen.nativeTextColor = "#778899";
        dratedor_Start_App screen = startScreen();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.flNativeAds).getVisibility());
        // A #rrggbb setting parses with full alpha, so #112233 becomes 0xFF112233.
        assertEquals(0xFF112233, color(screen.findViewById(R.id.flNativeAds)));
        assertEquals(0xFF445566, color(screen.findViewById(R.id.ad_call_to_action)));
        assertEquals(0xFF778899, ((TextView) screen.findViewById(R.id.ad_headline)).getCurrentTextColor());
        // The icon keeps its space while hidden; the advertiser line takes none.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ad_advertiser).getVisibility());

        // #FFFFFFF has seven hex digits and red-ish is no colour, so neither parses. The test then
        // expects the bundled colours for all three views, the headline included, even though
        // nativeTextColor is unchanged.
        dratedor_SpleshScreen.nativeBgColor = "#FFFFFFF";
        dratedor_SpleshScreen.nativeBtnColor = "red-ish";
        screen = startScreen();
        assertEquals(screen.getColor(R.color.nativeBgColor), color(screen.findViewById(R.id.flNativeAds)));
        assertEquals(screen.getColor(R.color.nativeBtnColor), color(screen.findViewById(R.id.ad_call_to_action)));
        assertEquals(screen.getColor(R.color.nativeTextColor), ((TextView) screen.findViewById(R.id.ad_headline)).getCurrentTextColor());
    }

    @Test
    public void exitLeavesOrReturnsToTheStartScreen() {
        // Both buttons leave isFinishing true, so only the absence of a started activity tells
        // them apart here.
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(Exit.class).setup().get();
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        // No starts nothing, so the start screen underneath comes back on its own.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStorePageOrCloses() {
        dratedor_Start_App screen = startScreen();
        // Rate is called the way a click handler is, with a null view.
        screen.Rate(null);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.yes).performClick();
        // Rate opens the store page for this package and dismisses the dialog.
        assertEquals("https://play.google.com/store/apps/details?id=dratedor.philco_tv.remote_controller",
                shadowOf(screen).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        screen.Rate(null);
        rate = ShadowDialog.getLatestDialog();
        // Later starts nothing and only dismisses.
        rate.findViewById(R.id.no).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(rate.isShowing());
    }
}
