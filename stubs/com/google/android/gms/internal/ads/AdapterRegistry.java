// Stand-in for the Mobile Ads SDK's mediation adapter registry: no mediation adapters are present here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdapterRegistry {
    public static AdapterRegistry instance;

    /** Prepares the adapters for the app; there are none to prepare. */
    public final void prepareAdapters(Context context, String appId) {}
}
