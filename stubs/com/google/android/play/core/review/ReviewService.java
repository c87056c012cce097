// Stand-in for Play Core's review service client: the app's package name and the connection to the store's review service.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final String packageName;
    public final ReviewServiceConnection connection;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
        connection = new ReviewServiceConnection();
    }
}
