// Stand-in for Play Core's ReviewInfo (pendingIntent() = the pending intent that opens the review dialog).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    public abstract PendingIntent pendingIntent();
}
