package dratedor.philco_tv.remote_controller.dratedor_Extra;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * Sends IR patterns through the platform's ConsumerIrManager, for the HTC path of dratedor_ACGUI.
 */
public class dratedor_ConsumerIrManagerCompat {

    private final Context context;
    private ConsumerIrManager manager;

    private dratedor_ConsumerIrManagerCompat(Context context) {
        this.context = context;
    }

    /**
     * Only stores the context. Nothing touches the IR service until start().
     */
    public static dratedor_ConsumerIrManagerCompat createInstance(Context context) {
        return new dratedor_ConsumerIrManagerCompat(context);
    }

    /**
     * Takes the platform's IR service; throws when the device has none.
     */
    public void start() {
        manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        // getSystemService gives null on devices that lack the consumer IR feature.
        if (manager == null) {
            throw new IllegalStateException("No IR service");
        }
    }

    /**
     * start() must have run first; until then manager is null. The frequency is in Hz, and the
     * pattern gives alternating on and off times in microseconds.
     */
    public void transmit(int carrierFrequency, int[] pattern) {
        manager.transmit(carrierFrequency, pattern);
    }
}
