// Stand-in for com.google.android.play:app-update / review (Play Core), which talk to the Play Store app.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
