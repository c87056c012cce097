// Stand-in for Realm's ColumnInfo (obfuscated d.a.k0.c_2): the column key of each field of one model class.
package d.a.k0;

import io.realm.internal.OsSchemaInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class c_2 {

    private final String className;
    private final Map<String, Long> columnKeys = new HashMap<>();

    protected c_2(String className, OsSchemaInfo schemaInfo) {
        this.className = className;
        List<String> fields = schemaInfo.getObjectSchemaInfo(className).getFieldNames();
        for (int i = 0; i < fields.size(); i++) {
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
