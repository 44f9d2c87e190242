/*
 * Robolectric tests of the remote. A tap on the list's first row opens dratedor_ACGUI, and key
 * clicks are checked through the frequency and pattern read back from ShadowConsumerIrManager.
 * Preferences in spwremote switch timing conversion, vibration and the LG blaster path. The
 * @Before reset lets a test that sends nothing see null.
 */
package dratedor.philco_tv.remote_controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import device.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noCodeSent() {
        ShadowConsumerIrManager.lastPattern = null;
    }

    /** Opens the first code set from the list screen, as a tap does, with the given preferences. */
    private dratedor_ACGUI remote(String... onPreferences) {
        for (String preference : onPreferences) {
            // Each named preference is stored true except vib, which is stored false. So
            // remote("IRst", "vib") means stock timing and no vibration. commit writes the values
            // before the screens start.
            app.getSharedPreferences("spwremote", Context.MODE_PRIVATE).edit().putBoolean(preference, !preference.equals("vib")).commit();
        }
        dratedor_Main2Activity list = Robolectric.buildActivity(dratedor_Main2Activity.class).setup().get();
        ListView remotes = list.findViewById(R.id.remote_list);
        // Runs the list's click listener for position 0 without a row view, so the next started
        // intent carries the first code set's name.
        remotes.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        dratedor_ACGUI remote = Robolectric.buildActivity(dratedor_ACGUI.class, intent).setup().get();
        // Runs whatever the remote posted to the main looper in its first second, before any key
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return remote;
    }

    /** The NEC command byte in the last pattern sent: a long space after a bit's mark is a 1. */
    private static int sentCommand() {
        int command = 0;
        for (int bit = 0; bit < 8; bit++) {
            // Command bit k has its mark at index 34 + 2k and its space right after it. Bits are
            // read least significant first, so command 10 means the spaces after bits 1 and 3 are
            // long.
            if (ShadowConsumerIrManager.lastPattern[35 + 2 * bit] > 2 * ShadowConsumerIrManager.lastPattern[34 + 2 * bit]) {
                command |= 1 << bit;
            }
        }
        return command;
    }

    private boolean vibrated() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void listOpensTheRemoteWhoseKeysSendTheirCodes() {
        dratedor_Main2Activity list = Robolectric.buildActivity(dratedor_Main2Activity.class).setup().get();
        ListView remotes = list.findViewById(R.id.remote_list);
        assertEquals(1, remotes.getCount());
        assertEquals("Standard TV", remotes.getItemAtPosition(0));

        dratedor_ACGUI remote = remote();
        assertEquals("Standard TV", remote.getTitle());
        remote.findViewById(R.id.power).performClick();
        assertEquals(38028, ShadowConsumerIrManager.lastFrequency);
        assertEquals(68, ShadowConsumerIrManager.lastPattern.length);
        // The code set's leader is 0x156 = 342 carrier cycles. At 38028 Hz that is 342 * 1000000 /
        // 38028 = 8993 microseconds.
        assertEquals((int) (0x156 * 1000000.0f / 38028), ShadowConsumerIrManager.lastPattern[0]);
        assertEquals(10, sentCommand());
        assertTrue(vibrated());
        remote.findViewById(R.id.five).performClick();
        assertEquals(5, sentCommand());
        remote.findViewById(R.id.backward).performClick();
        assertEquals(33, sentCommand());
        remote.findViewById(R.id.forward).performClick();
        assertEquals(32, sentCommand());
    }

    @Test
    public void stockTimingAndNoVibrationSendCodesAsGiven() {
        dratedor_ACGUI remote = remote("IRst", "vib");
        remote.findViewById(R.id.power).performClick();
        // With IRst set, the leader is sent unconverted, as 342.
        assertEquals(0x156, ShadowConsumerIrManager.lastPattern[0]);
        assertFalse(vibrated());

        // The first number becomes the frequency and the rest become the pattern; the trailing
        // comma adds no entry.
        remote.sendIRCode("38000,100,200,");
        assertEquals(38000, ShadowConsumerIrManager.lastFrequency);
        assertArrayEquals(new int[] {100, 200}, ShadowConsumerIrManager.lastPattern);
    }

    @Test
    public void lgSettingSendsThroughTheBlaster() {
        // With LGIRst2 set, the screen uses dratedor_IRBlaster instead of CIR. The leader is still
        // converted even though IRst is set.
        dratedor_ACGUI remote = remote("LGIRst2", "IRst");
        assertTrue(remote.mIR_ready);
        assertNull(remote.CIR);
        remote.findViewById(R.id.power).performClick();
        assertEquals((int) (0x156 * 1000000.0f / 38028), ShadowConsumerIrManager.lastPattern[0]);
    }

    @Test
    public void keyTheCodeSetLacksSendsNothing() {
        // skipforward has no code in this set, so nothing is sent.
        remote().SendIRFunction("skipforward");
        assertNull(ShadowConsumerIrManager.lastPattern);
    }

    @Test
    public void secondBackTapWithinASecondIsIgnored() {
        dratedor_ACGUI remote = remote();
        remote.findViewById(R.id.btn_back1).performClick();
        assertTrue(remote.isFinishing());
        // Clears the finishing flag so the next assertions see only later taps.
        shadowOf(remote).resetIsFinishing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // This tap, 500 ms after the first, is ignored. The one at 1.1 s finishes the screen.
        remote.findViewById(R.id.btn_back1).performClick();
        assertFalse(remote.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        remote.findViewById(R.id.btn_back1).performClick();
        assertTrue(remote.isFinishing());
    }
}
