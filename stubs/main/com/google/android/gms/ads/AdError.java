// Stand-in for the ad SDK's error type (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

public class AdError {
}
