// Stand-in for Realm's RealmProxyMediator: what a module's generated mediator answers about its model classes.
package io.realm.internal;

import io.realm.RealmObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmObject> clazz, OsSchemaInfo schemaInfo);

    public abstract Map<Class<? extends RealmObject>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract Set<Class<? extends RealmObject>> getModelClasses();

    // the class's table name
    public abstract String getSimpleClassNameImpl(Class<? extends RealmObject> clazz);

    // a proxy bound to row
    public abstract <E extends RealmObject> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    protected static RuntimeException getMissingProxyClassException(Class<? extends RealmObject> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
