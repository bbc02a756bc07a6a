// Stand-in for Play Core's in-app review (com.google.android.play:core, com.google.android.play.core.review.ReviewManagerFactory):
// hands out a ReviewManager whose review request always fails, as it does on a device without the Play Store.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Task.failed(new IllegalStateException("Play Store is not available"));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                // Fails here; in Play Core launchReviewFlow completes successfully whether or not
                // a review dialog was shown.
                return Task.failed(new IllegalStateException("Play Store is not available"));
            }
        };
    }
}
