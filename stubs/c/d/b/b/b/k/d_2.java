// Stand-in for the Mobile Ads SDK's log (obfuscated c.d.b.b.b.k.d_2): writes to the Android log under the tag "Ads".
package c.d.b.b.b.k;

import android.util.Log;

public final class d_2 {
    private static final String TAG = "Ads";

    public static void r1(String message) {
        Log.w(TAG, message);
    }

    public static void h1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
