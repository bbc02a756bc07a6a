// Stand-in for Google Mobile Ads' banner view com.google.android.gms.ads.AdView (see MobileAds in this folder):
// an empty view; a load request never fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad is ever served here.
    }
}
