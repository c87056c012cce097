// Stand-in for the Mobile Ads SDK's InterstitialAd: the interstitial of c.d.b.b.a.k under its public member names too; it never loads.
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.a.k;

public class InterstitialAd extends k {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        c(adUnitId);
    }

    public void loadAd(AdRequest request) {
        b(request);
    }

    public boolean isLoaded() {
        return a();
    }

    public void show() {
        e();
    }
}
