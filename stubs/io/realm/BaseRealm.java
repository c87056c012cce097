// Stand-in for Realm's BaseRealm: the app context, the context a proxy is built in, and one open instance of a shared
// store with its transactions.
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {

    // set by Realm.init
    public static Context applicationContext;
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    public final OsSharedRealm sharedRealm;
    private boolean closed;

    BaseRealm(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    public void beginTransaction() {
        checkIfValid();
        sharedRealm.beginTransaction();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This realm instance is closed.");
        }
    }

    // a commit that changed the store runs every live result again and calls its listeners
    public void commitTransaction() {
        checkIfValid();
        if (sharedRealm.commitTransaction()) {
            for (RealmResults<?> results : sharedRealm.getLiveResults()) {
                results.update();
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (!closed) {
            closed = true;
            sharedRealm.close();
        }
    }

    // what the next proxy built binds to
    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
