// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (see MobileAds in this folder): a load request
// never fills, so the native-ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private AdLoader() {
    }

    public void loadAd(AdRequest adRequest) {
        // No ad is ever served here.
    }

    public static class Builder {

        /**
         * The context and ad unit ID are ignored here, unlike the real builder.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
