// Stand-in for Realm's RealmResults: the live rows a query finds, in file order, as model objects; run again after each
// commit that changed the store, which then calls the change listeners.
package io.realm;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.TableQuery;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final TableQuery query;
    private final List<RealmChangeListener> listeners = new ArrayList<>();
    private List<E> objects;

    public RealmResults(BaseRealm realm, Class<E> clazz, TableQuery query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        run();
        realm.sharedRealm.addLiveResults(this);
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Unlike Realm, this stub does not check the listener or the thread; Realm throws
     * IllegalArgumentException for a null listener and IllegalStateException on a thread without a
     * Looper.
     */
    public void addChangeListener(RealmChangeListener listener) {
        listeners.add(listener);
    }

    void update() {
        run();
        for (RealmChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    private void run() {
        OsSharedRealm store = realm.sharedRealm;
        List<E> found = new ArrayList<>();
        for (Row row : query.find(store.getRows(clazz))) {
            found.add(store.getMediator().newInstance(clazz, realm, row, store.getColumnInfo(clazz), false, Collections.<String>emptyList()));
        }
        objects = found;
    }
}
