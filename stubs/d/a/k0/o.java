// Stand-in for Realm's RealmProxyMediator (obfuscated d.a.k0.o): what a module's generated mediator answers about its
// model classes.
package d.a.k0;

import d.a.v;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class o {

    // createColumnInfo
    public abstract c_2 a(Class<? extends v> clazz, OsSchemaInfo schemaInfo);

    // getExpectedObjectSchemaInfoMap
    public abstract Map<Class<? extends v>, OsObjectSchemaInfo> b();

    // getModelClasses
    public abstract Set<Class<? extends v>> d();

    // getSimpleClassNameImpl: the class's table name
    public abstract String f(Class<? extends v> clazz);

    // newInstance: a proxy bound to row
    public abstract <E extends v> E g(Class<E> clazz, Object baseRealm, p row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    // getMissingProxyClassException
    protected static RuntimeException c(Class<? extends v> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
