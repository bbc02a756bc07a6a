// Stand-in for Play Core's in-app review (com.google.android.play:core, com.google.android.play.core.review.ReviewManager):
// without the Play Store the review request fails, so callers take their store-link fallback.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {

    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
