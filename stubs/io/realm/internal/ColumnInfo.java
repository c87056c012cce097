// Stand-in for Realm's ColumnInfo: the column key of each field of one model class.
package io.realm.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ColumnInfo {

    private final String className;
    private final Map<String, Long> columnKeys = new HashMap<>();

    protected ColumnInfo(String className, OsSchemaInfo schemaInfo) {
        this.className = className;
        List<String> fields = schemaInfo.getObjectSchemaInfo(className).getFieldNames();
        for (int i = 0; i < fields.size(); i++) {
            // Keys here are list positions; Realm reads each column key from the table.
            columnKeys.put(fields.get(i), (long) i);
        }
    }

    public long getColumnKey(String field) {
        Long key = columnKeys.get(field);
        if (key == null) {
            throw new IllegalArgumentException("Field '" + field + "' does not exist in class '" + className + "'.");
        }
        return key;
    }
}
