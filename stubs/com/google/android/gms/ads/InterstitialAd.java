// Stand-in for the Mobile Ads SDK's InterstitialAd: its requests get no answer, so it never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    /** No ad server answers here, so no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** There is no loaded ad to show. */
    public void show() {}

    /** The request gets no answer. */
    public void loadAd(AdRequest request) {}
}
