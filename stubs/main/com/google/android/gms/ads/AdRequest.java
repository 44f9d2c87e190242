// Stand-in for the ad service's request (the ad SDK is not rebuilt here). answer() is the
// stand-in's own: it plays the ad service's part for every load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /**
     * Answers a load later on the main thread: filled for an ad unit id of the form
     * ca-app-pub-<digits>/<digits>, failed otherwise, as the service does.
     */
    public static void answer(String adUnitId, Runnable filled, Runnable failed) {
        boolean valid = adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
        new Handler(Looper.getMainLooper()).post(valid ? filled : failed);
    }
}
