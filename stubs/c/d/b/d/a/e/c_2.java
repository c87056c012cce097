// Stand-in for Play Core's ReviewManager (obfuscated c.d.b.d.a.e.c_2): a = the review service client, b = the main-thread handler results arrive on.
package c.d.b.d.a.e;

import android.os.Handler;
import android.os.Looper;

public final class c_2 {
    public final g a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public c_2(g service) {
        a = service;
    }
}
