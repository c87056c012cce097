package app.common.ads.util;

import android.os.Bundle;

import c.d.b.b.a.e;
import c.d.b.b.a.k;

/**
 * Ad request helpers shared by the ad screens. The screens decide from CONSENT_STATUS whether a
 * request carries the "npa" = "1" extra.
 */
public final class AdUtils {

    public static Bundle newBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    // A request builder carrying the extras for the given mediation adapter.
    public static e.a_2 requestBuilder(Class<?> adapterClass, Bundle extras) {
        e.a_2 builder = new e.a_2();
        builder.a(adapterClass, extras);
        return builder;
    }

    public static void loadAd(e.a_2 builder, k interstitialAd) {
        interstitialAd.b(new e(builder));
    }
}
