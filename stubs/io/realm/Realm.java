// Stand-in for Realm's Realm: init and getInstance; each instance shares the one store of its path.
package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

public class Realm extends BaseRealm {

    private Realm(OsSharedRealm sharedRealm) {
        super(sharedRealm);
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Realm getInstance(RealmConfiguration config) {
        return new Realm(OsSharedRealm.open(config));
    }
}
