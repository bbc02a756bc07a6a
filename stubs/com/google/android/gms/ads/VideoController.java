// Stand-in for Google Mobile Ads' com.google.android.gms.ads.VideoController (see MobileAds in this folder).
package com.google.android.gms.ads;

public class VideoController {
    /**
     * An empty body here; the real controller starts the video.
     */
    public void play() {
    }
}
