/*
 * Connects the five model classes of the bundled realm to their proxy classes, so that Realm can
 * build column info, report the expected schema, name each class and create proxy instances. Each
 * method compares the given class against the five models in the same order and throws the
 * missing-proxy exception for any other class. newInstance passes the realm, row and column info
 * to the new proxy through the object context from BaseRealm.objectContext. It fills that context
 * before constructing the proxy and clears it afterwards.
 */
package io.realm;

import app.data.realm.model.Phrasebook;
import app.data.realm.model.PhrasebookCategory;
import app.data.realm.model.Vocabulary;
import app.data.realm.model.VocabularyCategory;
import app.data.realm.model.VocabularyHeader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
public class BundledRealmModuleMediator extends RealmProxyMediator {

    // model classes of the bundled realm
    public static final Set<Class<? extends RealmObject>> modelClasses;
    static {
        Set<Class<? extends RealmObject>> s = new HashSet<Class<? extends RealmObject>>(5);
        s.add(Vocabulary.class);
        s.add(Phrasebook.class);
        s.add(PhrasebookCategory.class);
        s.add(VocabularyCategory.class);
        s.add(VocabularyHeader.class);
        // Wrapped as unmodifiable because getModelClasses() hands this same set to every caller.
        modelClasses = Collections.unmodifiableSet(s);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmObject> clazz, OsSchemaInfo schemaInfo) {
        // Running the null check first gives a null class a NullPointerException with a clear
        // message, instead of a bare one from clazz.equals.
        checkClass(clazz);

        // reading the expected schema info initializes the proxy class before its column info is built
        if (clazz.equals(Vocabulary.class)) {
            OsObjectSchemaInfo expectedInfo = app_data_realm_model_VocabularyRealmProxy.expectedObjectSchemaInfo;
            return new app_data_realm_model_VocabularyRealmProxy.VocabularyColumnInfo(schemaInfo);
        } else if (clazz.equals(Phrasebook.class)) {
            OsObjectSchemaInfo expectedInfo = app_data_realm_model_PhrasebookRealmProxy.expectedObjectSchemaInfo;
            return new app_data_realm_model_PhrasebookRealmProxy.PhrasebookColumnInfo(schemaInfo);
        } else if (clazz.equals(PhrasebookCategory.class)) {
            OsObjectSchemaInfo expectedInfo = app_data_realm_model_PhrasebookCategoryRealmProxy.expectedObjectSchemaInfo;
            return new app_data_realm_model_PhrasebookCategoryRealmProxy.PhrasebookCategoryColumnInfo(schemaInfo);
        } else if (clazz.equals(VocabularyCategory.class)) {
            OsObjectSchemaInfo expectedInfo = app_data_realm_model_VocabularyCategoryRealmProxy.expectedObjectSchemaInfo;
            return new app_data_realm_model_VocabularyCategoryRealmProxy.VocabularyCategoryColumnInfo(schemaInfo);
        } else if (clazz.equals(VocabularyHeader.class)) {
            OsObjectSchemaInfo expectedInfo = app_data_realm_model_VocabularyHeaderRealmProxy.expectedObjectSchemaInfo;
            return new app_data_realm_model_VocabularyHeaderRealmProxy.VocabularyHeaderColumnInfo(schemaInfo);
        }
        // Reached for any non-null class that is not one of the five models, such as a model that
        // belongs to another module.
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }


    @Override
    public Map<Class<? extends RealmObject>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh map is built on every call, so a caller that changes it does not affect later
        // calls. The capacity of 5 matches the five entries put below.
        Map<Class<? extends RealmObject>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmObject>, OsObjectSchemaInfo>(5);
        map.put(Vocabulary.class, app_data_realm_model_VocabularyRealmProxy.expectedObjectSchemaInfo);
        map.put(Phrasebook.class, app_data_realm_model_PhrasebookRealmProxy.expectedObjectSchemaInfo);
        map.put(PhrasebookCategory.class, app_data_realm_model_PhrasebookCategoryRealmProxy.expectedObjectSchemaInfo);
        map.put(VocabularyCategory.class, app_data_realm_model_VocabularyCategoryRealmProxy.expectedObjectSchemaInfo);
        map.put(VocabularyHeader.class, app_data_realm_model_VocabularyHeaderRealmProxy.expectedObjectSchemaInfo);
        return map;
    }

    @Override
    public Set<Class<? extends RealmObject>> getModelClasses() {
        // Returns the same unmodifiable set on every call, so callers cannot add or remove model
        // classes.
        return modelClasses;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmObject> clazz) {
        // There is no checkClass call here, so a null class fails at clazz.equals with an
        // NullPointerException that has no message.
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
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmObject> E newInstance(Class<E> clazz, Object obj, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context fields are set before the instance is constructed, and the finally block
        // calls objectContext.clear() even when the class check or construction throws.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // A non-null obj that is not a BaseRealm throws ClassCastException here, and the
            // finally block still clears the fields set so far.
            objectContext.realm = (BaseRealm) obj;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo;
            objectContext.acceptDefaultValue = acceptDefaultValue;
            objectContext.excludeFields = excludeFields;
            // The class is checked only after the context is filled, so a null class still leaves
            // through the finally block that clears it.
            checkClass(clazz);
            if (clazz.equals(Vocabulary.class)) {
                // clazz.cast verifies at runtime that the proxy is an instance of clazz, while the
                // (E) cast itself is unchecked.
                return (E) clazz.cast(new app_data_realm_model_VocabularyRealmProxy());
            } else if (clazz.equals(Phrasebook.class)) {
                return (E) clazz.cast(new app_data_realm_model_PhrasebookRealmProxy());
            } else if (clazz.equals(PhrasebookCategory.class)) {
                return (E) clazz.cast(new app_data_realm_model_PhrasebookCategoryRealmProxy());
            } else if (clazz.equals(VocabularyCategory.class)) {
                return (E) clazz.cast(new app_data_realm_model_VocabularyCategoryRealmProxy());
            } else if (clazz.equals(VocabularyHeader.class)) {
                return (E) clazz.cast(new app_data_realm_model_VocabularyHeaderRealmProxy());
            }
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        } finally {
            // Clearing the context keeps this realm, row and column info from carrying over into
            // the next object created through the same context.
            objectContext.clear();
        }
    }

    /**
     * Throws only for null; whether the class belongs to this module is decided by the callers'
     * dispatch chains.
     */
    private static void checkClass(Class<? extends RealmObject> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }


}
