// Stand-in for Play Core's internal log (the type of ReviewService.logger): writes to the Android log under the tag "PlayCore".
package com.google.android.play.core.review;

import android.util.Log;

import java.util.Locale;

public final class PlayCoreLogger {
    private static final String TAG = "PlayCore";
    private final String source;

    public PlayCoreLogger(String source) {
        this.source = source;
    }

    public final void log(int priority, String format, Object[] args) {
        if (Log.isLoggable(TAG, priority)) {
            Log.println(priority, TAG, source + " : " + String.format(Locale.US, format, args));
        }
    }
}
