// Stand-in for the Mobile Ads SDK's MobileAds singleton (obfuscated c.d.b.b.e.a.dn2): starts the SDK once and tells the waiting listeners when it is ready.
package c.d.b.b.e.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class dn2 {
    private static dn2 instance;

    public final Object c_4 = new Object();
    /** Listeners waiting for the setup to complete. */
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    /** Setup started and not yet complete. */
    public boolean e_3;
    /** Setup complete. */
    public boolean f;
    /** The settings manager, made by d(Context). */
    public mm2 d;
    /** Status handed out when the SDK's setup is unavailable for this session. */
    public InitializationStatus i;

    public static dn2 e() {
        synchronized (dn2.class) {
            if (instance == null) {
                instance = new dn2();
            }
            return instance;
        }
    }

    /** getInitializationStatus */
    public final InitializationStatus a() {
        synchronized (c_4) {
            return i != null ? i : d.c();
        }
    }

    /** getVersionString */
    public final String b() {
        synchronized (c_4) {
            return d.b();
        }
    }

    /** Makes the settings manager the setup steps talk to. */
    public final void d(Context context) {
        if (d == null) {
            d = new mm2();
        }
    }

    /** Told by the settings manager when its setup is complete; hands the status to every waiting listener. */
    public final class a_2 {

        public a_2(Void unused) {}

        public final void a() {
            synchronized (c_4) {
                e_3 = false;
                f = true;
                InitializationStatus status = dn2.this.a();
                for (OnInitializationCompleteListener listener : b) {
                    listener.a(status);
                }
                b.clear();
            }
        }
    }
}
