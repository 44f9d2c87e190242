/*
 * Events from the IR blaster; getIRBlaster calls only IRBlasterReady.
 */
package dratedor.philco_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

public interface dratedor_IRBlasterCallback {
    void IRBlasterReady();

    void newDeviceId(int deviceId);

    void learnIRCompleted(int reason);
}
