package app.common.ads.util;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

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
    public static AdRequest.Builder requestBuilder(Class<?> adapterClass, Bundle extras) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(adapterClass, extras);
        return builder;
    }

    public static void loadAd(AdRequest.Builder builder, InterstitialAd interstitialAd) {
        interstitialAd.loadAd(new AdRequest(builder));
    }
}
