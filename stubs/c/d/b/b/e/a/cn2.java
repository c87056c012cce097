// Stand-in for the Mobile Ads SDK's setup step that its settings manager runs (obfuscated c.d.b.b.e.a.cn2): without the SDK there is nothing to prepare.
package c.d.b.b.e.a;

import android.content.Context;

public final class cn2 implements Runnable {
    public cn2(dn2 owner, Context context) {}

    @Override
    public final void run() {}
}
