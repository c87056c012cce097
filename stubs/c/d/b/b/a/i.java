// Stand-in for the Mobile Ads SDK's banner view base (obfuscated c.d.b.b.a.i): an empty FrameLayout, since no ad server answers here.
package c.d.b.b.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class i extends FrameLayout {

    /** The request last loaded. */
    public e request;

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** destroy: nothing was loaded. */
    public void a() {}

    /** loadAd: the request gets no answer, so the view stays empty. */
    public void b(e request) {
        this.request = request;
    }

    /** pause */
    public void c() {}

    /** resume */
    public void d() {}
}
