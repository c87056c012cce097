// Stand-in for Play Core's in-app review request: asks the review service for a ReviewInfo and fails its task when the service cannot be reached.
package com.google.android.play.core.review;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewRequest {
    private final TaskCompletionSource source;

    public ReviewRequest(ReviewService service, TaskCompletionSource source, TaskCompletionSource resultSource) {
        this.source = source;
    }

    final void fail(Exception failure) {
        source.setException(failure);
    }
}
