// Stand-in for Play Core's connection to the store's review service (the type of ReviewService.connection): there is no store app to bind to here.
package com.google.android.play.core.review;

import android.os.RemoteException;

public final class ReviewServiceConnection {

    /** Sends the request to the service; binding fails, so the request fails. */
    public final void send(ReviewRequest request) {
        request.fail(new RemoteException("Failed to bind to the service."));
    }
}
