// Stand-in for Realm's OsObjectSchemaInfo: a model class's table name and field names, in column order.
package io.realm.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {

    private final String className;
    private final List<String> fieldNames;

    public OsObjectSchemaInfo(String className, String... fieldNames) {
        this.className = className;
        this.fieldNames = Collections.unmodifiableList(Arrays.asList(fieldNames));
    }

    public String getClassName() {
        return className;
    }

    public List<String> getFieldNames() {
        return fieldNames;
    }
}
