// Stand-in for Play Core's in-app review (com.google.android.play:core, com.google.android.play.core.review.ReviewInfo):
// the review token a successful request hands to launchReviewFlow. No machine here has the Play Store, so none is ever made.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
