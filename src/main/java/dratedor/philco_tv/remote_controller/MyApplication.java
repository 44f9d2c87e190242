package dratedor.philco_tv.remote_controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Application class named in the manifest. It holds the app-open ad that the splash screen loads
 * and shows.
 */
public class MyApplication extends Application {

    // Cleared by the splash once it no longer waits for the app-open ad.
    public static boolean needToShow = true;
    /**
     * One manager lives for the whole process, so a load that starts on one screen is still there
     * for the next.
     */
    public AppOpenAdManager appOpenAdManager = new AppOpenAdManager();

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Shows the loaded app-open ad and calls the listener once it is closed or could not be shown,
     * or at once when no ad is loaded.
     */
    public void showAdIfAvailable(Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
        // With no ad loaded, the listener runs before this method returns, so callers must allow
        // the callback inside their own call.
        if (!appOpenAdManager.isAdAvailable()) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        // The callback must be set before show(), or a dismissal goes unseen and the listener
        // never runs.
        appOpenAdManager.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is cleared before the listener runs, so isAdAvailable is false from then
                // on. The same ad is never shown twice, and a new loadAd is needed.
                appOpenAdManager.removeAppOpenContext();
                onShowAdCompleteListener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show clears the ad and continues exactly as a dismissal does.
                appOpenAdManager.removeAppOpenContext();
                onShowAdCompleteListener.onShowAdComplete();
            }
        });
        appOpenAdManager.appOpenAd.show(activity);
    }

    public class AppOpenAdManager {
        AppOpenAd appOpenAd = null;
        /**
         * Once set, this stays true; neither loadAd nor a later successful load resets it.
         */
        public boolean isFaildLoadingAd = false;

        /**
         * Loads an app-open ad for the unit id in dratedor_SpleshScreen.appopen. A failed load
         * sets isFaildLoadingAd, which the splash reads to stop waiting.
         */
        public void loadAd(Context context) {
            // The unit id is read when this runs, so the splash must set appopen first.
            // isAdAvailable stays false until onAdLoaded arrives later.
            AppOpenAd.load(context, dratedor_SpleshScreen.appopen, ConsentSDK.getAdRequest(context),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isFaildLoadingAd = true;
                        }
                    });
        }

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }

        public void removeAppOpenContext() {
            appOpenAd = null;
        }
    }
}
