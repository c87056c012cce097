// Stand-in for the Mobile Ads SDK's task telling a listener that setup is unavailable this session (obfuscated c.d.b.b.e.a.fn2).
package c.d.b.b.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class fn2 implements Runnable {
    public final dn2 owner;
    public final OnInitializationCompleteListener listener;

    public fn2(dn2 owner, OnInitializationCompleteListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.a(owner.i);
    }
}
