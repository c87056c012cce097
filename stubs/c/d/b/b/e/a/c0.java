// Stand-in for the Mobile Ads SDK's flag definitions (obfuscated c.d.b.b.e.a.c0): no server sets flags here, so each keeps its default.
package c.d.b.b.e.a;

import android.content.Context;

public final class c0 {
    /** Whether the SDK's setup runs in this session. */
    public static final r<Boolean> M2 = new r<>("gads:init:enabled", true);

    /** Loads the server-set flags; none are set here. */
    public static void a(Context context) {}
}
