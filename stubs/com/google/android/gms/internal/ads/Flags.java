// Stand-in for the Mobile Ads SDK's flag definitions: no server sets flags here, so each keeps its default.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Flags {
    /** Whether the SDK's setup runs in this session. */
    public static final Flag<Boolean> INIT_ENABLED = new Flag<>("gads:init:enabled", true);

    /** Loads the server-set flags; none are set here. */
    public static void load(Context context) {}
}
