// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener, its callback under the obfuscated name a.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void a(InitializationStatus status);
}
