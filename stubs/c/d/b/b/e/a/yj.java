// Stand-in for the Mobile Ads SDK's main-thread handler holder (obfuscated c.d.b.b.e.a.yj).
package c.d.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public final class yj {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
