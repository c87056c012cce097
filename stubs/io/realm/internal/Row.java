// Stand-in for Realm's Row: one row of a table, its values by column key.
package io.realm.internal;

public class Row {

    private final OsSharedRealm store;
    private final Object[] values;

    public Row(OsSharedRealm store, Object[] values) {
        this.store = store;
        this.values = values;
    }

    public Object getValue(long columnKey) {
        return values[(int) columnKey];
    }

    public String getString(long columnKey) {
        return (String) values[(int) columnKey];
    }

    public boolean getBoolean(long columnKey) {
        return Boolean.TRUE.equals(values[(int) columnKey]);
    }

    public void setBoolean(long columnKey, boolean value) {
        store.markModified();
        values[(int) columnKey] = value;
    }
}
