// Stand-in for Realm's RealmObject: a model object, bound by its proxy to one row of its table; reads and writes go to
// that row.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

public abstract class RealmObject {

    private Row row;
    private ColumnInfo columnInfo;

    void bind(BaseRealm.RealmObjectContext objectContext) {
        row = objectContext.row;
        columnInfo = objectContext.columnInfo;
    }

    protected String getString(String field) {
        return row.getString(columnInfo.getColumnKey(field));
    }

    protected boolean getBoolean(String field) {
        return row.getBoolean(columnInfo.getColumnKey(field));
    }

    protected void setBoolean(String field, boolean value) {
        row.setBoolean(columnInfo.getColumnKey(field), value);
    }
}
