// Stand-in for the ad SDK's media content (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

public class MediaContent {
    public VideoController getVideoController() {
        return new VideoController();
    }
}
