// Stand-in for Realm's OsObjectStore: runs a callback on a realm file unless an open instance holds it.
package io.realm.internal;

public class OsObjectStore {

    public static boolean nativeCallWithLock(String realmPath, Runnable callback) {
        synchronized (OsSharedRealm.class) {
            if (OsSharedRealm.isOpen(realmPath)) {
                return false;
            }
            callback.run();
            return true;
        }
    }
}
