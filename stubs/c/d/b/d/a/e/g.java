// Stand-in for Play Core's review service client (obfuscated c.d.b.d.a.e.g): c_4 = the app's package name, b = the connection to the store's review service.
package c.d.b.d.a.e;

import android.content.Context;

public final class g {
    public static final f a = new f("ReviewService");

    public final String c_4;
    public final h b;

    public g(Context context) {
        c_4 = context.getPackageName();
        b = new h();
    }
}
