// Stand-in for Realm's RealmQuery: equalTo conditions on the fields of one model class; findAll gives live results in
// file order. A field the class lacks: IllegalArgumentException.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.TableQuery;

public class RealmQuery<E extends RealmObject> {

    public final BaseRealm realm;
    public final TableQuery query;
    private final Class<E> clazz;
    private final ColumnInfo columnInfo;

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.columnInfo = realm.sharedRealm.getColumnInfo(clazz);
        this.query = new TableQuery();
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        query.equalTo(columnInfo.getColumnKey(field), value, casing == Case.SENSITIVE);
        return this;
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        query.equalTo(columnInfo.getColumnKey(field), value, true);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, query);
    }
}
