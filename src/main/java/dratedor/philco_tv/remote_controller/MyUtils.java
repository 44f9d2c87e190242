package dratedor.philco_tv.remote_controller;

import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds interstitial state in statics, so it outlives any one screen.
 */
public class MyUtils {

    // The last interstitial loaded, kept for later screens; null while none is loaded.
    public static InterstitialAd mInterstitialAd;

    /**
     * Starts loading an interstitial for the unit id in dratedor_SpleshScreen.preload_intertial.
     */
    public static void loadInterstitial(Context context) {
        // The unit id is read at call time. The callbacks arrive later on the main thread.
        InterstitialAd.load(context, dratedor_SpleshScreen.preload_intertial, ConsentSDK.getAdRequest(context),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load also drops any earlier ad, so after a failure none is
                        // kept.
                        mInterstitialAd = null;
                    }
                });
    }
}
