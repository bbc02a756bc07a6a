/*
 * Wraps a NativeAdView in a holder; the constructor requires ten ad sub-views but keeps only the
 * ad view itself.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHolder {

    @NonNull
    public final NativeAdView adView;

    /**
     * headlineView through storeView must be non-null by annotation, yet none of them is stored,
     * so this holder gives access only to adView.
     */
    public NativeAdHolder(@NonNull NativeAdView adView, @NonNull AppCompatTextView headlineView,
                          @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView bodyView,
                          @NonNull Button callToActionView, @NonNull AppCompatTextView advertiserView,
                          @NonNull MediaView mediaView, @NonNull AppCompatTextView priceView,
                          @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView storeView) {
        this.adView = adView;
    }
}
