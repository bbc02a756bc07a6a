// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds: the real SDK needs Google Play services, which no
// machine here has. It keeps the request configuration and loads nothing.
package com.google.android.gms.ads;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
