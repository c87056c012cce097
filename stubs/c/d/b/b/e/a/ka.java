// Stand-in for the Mobile Ads SDK's mediation adapter registry (obfuscated c.d.b.b.e.a.ka): no mediation adapters are present here.
package c.d.b.b.e.a;

import android.content.Context;

public final class ka {
    public static ka a;

    /** Prepares the adapters for the app; there are none to prepare. */
    public final void a(Context context, String appId) {}
}
