// Stand-in for Play Core's ReviewInfo (a() = the pending intent that opens the review dialog).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    public abstract PendingIntent a();
}
