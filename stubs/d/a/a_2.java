// Stand-in for Realm's BaseRealm (obfuscated d.a.a_2): the app context, the context a proxy is built in, and one open
// instance of a shared store with its transactions.
package d.a;

import android.content.Context;

import d.a.k0.c_2;
import d.a.k0.p;

import io.realm.internal.OsSharedRealm;

import java.util.List;

public abstract class a_2 {

    // set by o.h
    public static Context b;
    public static final ThreadLocal<b_2> c_4 = ThreadLocal.withInitial(b_2::new);

    public final OsSharedRealm sharedRealm;
    private boolean closed;

    a_2(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    // beginTransaction
    public void a() {
        b();
        sharedRealm.beginTransaction();
    }

    // checkIfValid
    public void b() {
        if (closed) {
            throw new IllegalStateException("This realm instance is closed.");
        }
    }

    // commitTransaction: a commit that changed the store runs every live result again and calls its listeners
    public void c() {
        b();
        if (sharedRealm.commitTransaction()) {
            for (z<?> results : sharedRealm.getLiveResults()) {
                results.update();
            }
        }
    }

    // isClosed
    public boolean d() {
        return closed;
    }

    public void close() {
        if (!closed) {
            closed = true;
            sharedRealm.close();
        }
    }

    // RealmObjectContext: what the next proxy built binds to
    public static final class b_2 {
        public a_2 a;
        public p b;
        public c_2 c;
        public boolean d;
        public List<String> e;

        public void a() {
            a = null;
            b = null;
            c = null;
            d = false;
            e = null;
        }
    }
}
