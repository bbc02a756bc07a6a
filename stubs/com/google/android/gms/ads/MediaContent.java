// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent (see MobileAds in this folder).
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();
}
