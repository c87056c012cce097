package io.realm;

import app.data.realm.model.Phrasebook;
import app.data.realm.model.PhrasebookCategory;
import app.data.realm.model.Vocabulary;
import app.data.realm.model.VocabularyCategory;
import app.data.realm.model.VocabularyHeader;

import d.a.e0;
import d.a.f0;
import d.a.g0;
import d.a.h0;
import d.a.i0;
import d.a.k0.c_2;
import d.a.k0.o;
import d.a.k0.p;
import d.a.v;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each model class appears in modelClasses and in every branch list below; adding or removing a
 * model means updating all of them together with BundledRealmModule.
 */
@RealmModule
public class BundledRealmModuleMediator extends o {

    // model classes of the bundled realm
    public static final Set<Class<? extends v>> modelClasses;
    static {
        Set<Class<? extends v>> s = new HashSet<Class<? extends v>>(5);
        s.add(Vocabulary.class);
        s.add(Phrasebook.class);
        s.add(PhrasebookCategory.class);
        s.add(VocabularyCategory.class);
        s.add(VocabularyHeader.class);
        // Wrapped as unmodifiable because d() hands this same set to every caller.
        modelClasses = Collections.unmodifiableSet(s);
    }

    @Override
    public c_2 a(Class<? extends v> clazz, OsSchemaInfo schemaInfo) {
        // Rejects null with a readable message before clazz.equals would fail on it.
        checkClass(clazz);

        // reading the expected schema info initializes the proxy class before its column info is built
        if (clazz.equals(Vocabulary.class)) {
            OsObjectSchemaInfo expectedInfo = i0.Y;
            return new i0.a_2(schemaInfo);
        } else if (clazz.equals(Phrasebook.class)) {
            OsObjectSchemaInfo expectedInfo = f0.s0;
            return new f0.a_2(schemaInfo);
        } else if (clazz.equals(PhrasebookCategory.class)) {
            OsObjectSchemaInfo expectedInfo = e0.a;
            return new e0.a_2(schemaInfo);
        } else if (clazz.equals(VocabularyCategory.class)) {
            OsObjectSchemaInfo expectedInfo = g0.X;
            return new g0.a_2(schemaInfo);
        } else if (clazz.equals(VocabularyHeader.class)) {
            OsObjectSchemaInfo expectedInfo = h0.W;
            return new h0.a_2(schemaInfo);
        }
        // Reached only for a non-null class outside the five bundled models.
        throw o.c(clazz);
    }


    @Override
    public Map<Class<? extends v>, OsObjectSchemaInfo> b() {
        // A new map is built on each call, so every caller gets its own copy.
        Map<Class<? extends v>, OsObjectSchemaInfo> map = new HashMap<Class<? extends v>, OsObjectSchemaInfo>(5);
        map.put(Vocabulary.class, i0.Y);
        map.put(Phrasebook.class, f0.s0);
        map.put(PhrasebookCategory.class, e0.a);
        map.put(VocabularyCategory.class, g0.X);
        map.put(VocabularyHeader.class, h0.W);
        return map;
    }

    @Override
    public Set<Class<? extends v>> d() {
        return modelClasses;
    }

    @Override
    public String f(Class<? extends v> clazz) {
        // Each returned name equals the model's simple class name.
        if (clazz.equals(Vocabulary.class)) {
            return "Vocabulary";
        } else if (clazz.equals(Phrasebook.class)) {
            return "Phrasebook";
        } else if (clazz.equals(PhrasebookCategory.class)) {
            return "PhrasebookCategory";
        } else if (clazz.equals(VocabularyCategory.class)) {
            return "VocabularyCategory";
        } else if (clazz.equals(VocabularyHeader.class)) {
            return "VocabularyHeader";
        }
        throw o.c(clazz);
    }

    @Override
    public <E extends v> E g(Class<E> clazz, Object obj, p row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context fields are set before the instance is constructed, and the finally block
        // calls objectContext.a() even when the class check or construction throws.
        d.a.a_2.b_2 objectContext = d.a.a_2.c_4.get();
        try {
            objectContext.a = (d.a.a_2) obj;
            objectContext.b = row;
            objectContext.c = columnInfo;
            objectContext.d = acceptDefaultValue;
            objectContext.e = excludeFields;
            checkClass(clazz);
            if (clazz.equals(Vocabulary.class)) {
                // clazz.cast confirms the new instance is assignable to the requested type.
                return (E) clazz.cast(new i0());
            } else if (clazz.equals(Phrasebook.class)) {
                return (E) clazz.cast(new f0());
            } else if (clazz.equals(PhrasebookCategory.class)) {
                return (E) clazz.cast(new e0());
            } else if (clazz.equals(VocabularyCategory.class)) {
                return (E) clazz.cast(new g0());
            } else if (clazz.equals(VocabularyHeader.class)) {
                return (E) clazz.cast(new h0());
            }
            throw o.c(clazz);
        } finally {
            objectContext.a();
        }
    }

    /**
     * Only null is checked here; unknown classes reach the final throw of each method.
     */
    private static void checkClass(Class<? extends v> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }


}
