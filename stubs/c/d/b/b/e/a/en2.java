// Stand-in for the Mobile Ads SDK's status for a session without its setup (obfuscated c.d.b.b.e.a.en2): ads can still be requested at any time.
package c.d.b.b.e.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class en2 extends InitializationStatus {
    public en2(dn2 owner) {}
}
