// Stand-in for Realm's RealmQuery: equalTo conditions on the fields of one model class; c() = findAll, live results in
// file order. A field the class lacks: IllegalArgumentException.
package io.realm;

import d.a.a_2;
import d.a.k0.c_2;
import d.a.o;
import d.a.v;
import d.a.z;

import io.realm.internal.TableQuery;

public class RealmQuery<E extends v> {

    // the realm
    public final a_2 b_4;
    // the table query
    public final TableQuery c;
    private final Class<E> clazz;
    private final c_2 columnInfo;

    public RealmQuery(o realm, Class<E> clazz) {
        this.b_4 = realm;
        this.clazz = clazz;
        this.columnInfo = realm.sharedRealm.getColumnInfo(clazz);
        this.c = new TableQuery();
    }

    // equalTo(field, value, casing): 1 = case-sensitive, 2 = case-insensitive
    public RealmQuery<E> a(String field, String value, int casing) {
        c.equalTo(columnInfo.getColumnKey(field), value, casing == 1);
        return this;
    }

    // equalTo(field, value)
    public RealmQuery<E> b(String field, Boolean value) {
        c.equalTo(columnInfo.getColumnKey(field), value, true);
        return this;
    }

    // findAll
    public z<E> c() {
        return new z<>(b_4, clazz, c);
    }
}
