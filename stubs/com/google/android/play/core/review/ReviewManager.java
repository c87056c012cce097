// Stand-in for Play Core's ReviewManager: holds the review service and the main-thread handler results arrive on.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

public final class ReviewManager {
    public final ReviewService reviewService;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManager(ReviewService service) {
        reviewService = service;
    }
}
