// Stand-in for the ad SDK's banner size (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width is ignored here; the SDK derives the banner height from it.
        return new AdSize();
    }
}
