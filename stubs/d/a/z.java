// Stand-in for Realm's RealmResults (obfuscated d.a.z): the live rows a query finds, in file order, as model objects;
// run again after each commit that changed the store, which then calls the change listeners.
package d.a;

import d.a.k0.p;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.TableQuery;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class z<E extends v> extends AbstractList<E> {

    private final a_2 realm;
    private final Class<E> clazz;
    private final TableQuery query;
    private final List<r> listeners = new ArrayList<>();
    private List<E> objects;

    public z(a_2 realm, Class<E> clazz, TableQuery query) {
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

    // addChangeListener
    public void h(r listener) {
        listeners.add(listener);
    }

    void update() {
        run();
        for (r listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }

    private void run() {
        OsSharedRealm store = realm.sharedRealm;
        List<E> found = new ArrayList<>();
        for (p row : query.find(store.getRows(clazz))) {
            found.add(store.getMediator().g(clazz, realm, row, store.getColumnInfo(clazz), false, Collections.<String>emptyList()));
        }
        objects = found;
    }
}
