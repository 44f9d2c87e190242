package dratedor.philco_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * IR blaster for the LG path of dratedor_ACGUI, over the platform's ConsumerIrManager.
 */
public class dratedor_IRBlaster {

    private final ConsumerIrManager manager;

    private dratedor_IRBlaster(ConsumerIrManager manager) {
        this.manager = manager;
    }

    // True when the device has an IR emitter.
    public static boolean isSdkSupported(Context context) {
        ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        // The service can exist without hardware, so hasIrEmitter is checked as well.
        return manager != null && manager.hasIrEmitter();
    }

    /**
     * Returns null without an emitter; otherwise the blaster, after telling the callback that it
     * is ready.
     */
    public static dratedor_IRBlaster getIRBlaster(Context context, dratedor_IRBlasterCallback callback) {
        // Callers must check for null; the callback is not called in this case.
        if (!isSdkSupported(context)) {
            return null;
        }
        dratedor_IRBlaster blaster = new dratedor_IRBlaster((ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE));
        // Runs before the blaster is returned, so the callback cannot yet hold the returned
        // object.
        callback.IRBlasterReady();
        return blaster;
    }

    public void sendIRPattern(int carrierFrequency, int[] pattern) {
        // The frequency is in Hz; the pattern alternates on and off times in microseconds.
        manager.transmit(carrierFrequency, pattern);
    }
}
