// Stand-in for Realm's Realm (obfuscated d.a.o): init and getInstance; each instance shares the one store of its path.
package d.a;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

public class o extends a_2 {

    private o(OsSharedRealm sharedRealm) {
        super(sharedRealm);
    }

    // init
    public static void h(Context context) {
        b = context.getApplicationContext();
    }

    // getInstance
    public static o g(s config) {
        return new o(OsSharedRealm.open(config));
    }
}
