// Stand-in for the phone's IR emitter (a device; Robolectric has none): a Robolectric shadow of
// ConsumerIrManager, registered in robolectric.properties, that logs each transmit and keeps the
// last one.
package device;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    public static int lastFrequency;
    public static int[] lastPattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        // Always true here, even where a phone has no IR emitter.
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        Log.i("IR", "transmit " + carrierFrequency + " Hz: " + Arrays.toString(pattern));
        lastFrequency = carrierFrequency;
        lastPattern = pattern.clone();
    }
}
