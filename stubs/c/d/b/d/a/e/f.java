// Stand-in for Play Core's internal log (obfuscated; the type of c.d.b.d.a.e.g.a): writes to the Android log under the tag "PlayCore".
package c.d.b.d.a.e;

import android.util.Log;

import java.util.Locale;

public final class f {
    private static final String TAG = "PlayCore";
    private final String source;

    public f(String source) {
        this.source = source;
    }

    public final void b(int priority, String format, Object[] args) {
        if (Log.isLoggable(TAG, priority)) {
            Log.println(priority, TAG, source + " : " + String.format(Locale.US, format, args));
        }
    }
}
