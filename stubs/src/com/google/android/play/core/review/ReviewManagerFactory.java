// Stand-in for com.google.android.play:app-update / review (Play Core), which talk to the Play Store app.
// The review flow shows nothing here and completes at once, as the store does when it decides not to ask.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
