// Stand-in for the Mobile Ads SDK's BaseAdView, the banner view AdView extends: an empty FrameLayout, since no ad server answers here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    /** The request last loaded. */
    public AdRequest request;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing was loaded. */
    public void destroy() {}

    /** The request gets no answer, so the view stays empty. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void pause() {}

    public void resume() {}
}
