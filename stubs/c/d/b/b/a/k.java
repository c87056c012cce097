// Stand-in for the Mobile Ads SDK's interstitial ad (obfuscated c.d.b.b.a.k): its requests get no answer, so it never loads.
package c.d.b.b.a;

import android.content.Context;

public class k {

    public k(Context context) {}

    /** setAdUnitId */
    public void c(String adUnitId) {}

    /** isLoaded: no ad server answers here, so no ad is ever loaded. */
    public boolean a() {
        return false;
    }

    /** show: there is no loaded ad to show. */
    public void e() {}

    /** loadAd: the request gets no answer. */
    public void b(e request) {}
}
