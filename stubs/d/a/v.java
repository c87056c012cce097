// Stand-in for Realm's RealmObject (obfuscated d.a.v): a model object, bound by its proxy to one row of its table;
// reads and writes go to that row.
package d.a;

import d.a.k0.c_2;
import d.a.k0.p;

public abstract class v {

    private p row;
    private c_2 columnInfo;

    void bind(a_2.b_2 objectContext) {
        row = objectContext.b;
        columnInfo = objectContext.c;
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
