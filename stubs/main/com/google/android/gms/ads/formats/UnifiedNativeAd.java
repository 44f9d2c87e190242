// Stand-in for the ad SDK's older native ad type (the ad SDK is not rebuilt here).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
