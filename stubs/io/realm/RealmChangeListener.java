// Stand-in for Realm's RealmChangeListener: told the results after a commit changed the store.
package io.realm;

public interface RealmChangeListener {
    void onChange(Object results);
}
