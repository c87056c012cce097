// Stand-in for the Mobile Ads SDK's AdView: the banner view of c.d.b.b.a.i under its public member names too; it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import c.d.b.b.a.i;

public class AdView extends i {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        b(request);
    }

    public void pause() {
        c();
    }

    public void resume() {
        d();
    }

    public void destroy() {
        a();
    }
}
