// Stand-in for Realm's OsSharedRealm: the store of one realm file (JSON: one array of row objects per table), held in
// memory and shared, ref-counted, by every open instance of its path; a commit that changed it writes it back.
package io.realm.internal;

import io.realm.BaseRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.exceptions.RealmError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OsSharedRealm {

    private static final Map<String, OsSharedRealm> openStores = new HashMap<>();

    private final String path;
    private final RealmProxyMediator mediator;
    private final Map<Class<? extends RealmObject>, List<String>> fieldNames = new LinkedHashMap<>();
    private final Map<Class<? extends RealmObject>, List<Row>> tables = new HashMap<>();
    private final Map<Class<? extends RealmObject>, ColumnInfo> columnInfos = new HashMap<>();
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private int refCount;
    private boolean inTransaction;
    private boolean modified;

    private OsSharedRealm(String path, RealmProxyMediator mediator) {
        this.path = path;
        this.mediator = mediator;
    }

    // the store of config's path; the first open copies the bundled asset when the file is missing, then reads it
    public static synchronized OsSharedRealm open(RealmConfiguration config) {
        OsSharedRealm store = openStores.get(config.getPath());
        if (store == null) {
            store = new OsSharedRealm(config.getPath(), config.getSchemaMediator());
            File file = new File(config.getPath());
            if (!file.exists()) {
                copyAsset(config.getAssetFilePath(), file);
            }
            store.load(read(file));
            openStores.put(config.getPath(), store);
        }
        store.refCount++;
        return store;
    }

    public static synchronized boolean isOpen(String path) {
        return openStores.containsKey(path);
    }

    public synchronized void close() {
        refCount--;
        if (refCount == 0) {
            openStores.remove(path);
        }
    }

    public RealmProxyMediator getMediator() {
        return mediator;
    }

    public List<Row> getRows(Class<? extends RealmObject> clazz) {
        return tables.get(clazz);
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        return columnInfos.get(clazz);
    }

    public void addLiveResults(RealmResults<?> results) {
        liveResults.add(new WeakReference<RealmResults<?>>(results));
    }

    public List<RealmResults<?>> getLiveResults() {
        List<RealmResults<?>> live = new ArrayList<>();
        for (int i = liveResults.size() - 1; i >= 0; i--) {
            RealmResults<?> results = liveResults.get(i).get();
            if (results == null) {
                liveResults.remove(i);
            } else {
                live.add(0, results);
            }
        }
        return live;
    }

    /**
     * This stub only sets a flag, so a second writer neither waits nor fails; Realm's
     * beginTransaction takes the file's write lock and blocks until other write transactions end.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    // called by a row before it is written
    public void markModified() {
        if (!inTransaction) {
            throw new IllegalStateException("A row was written outside a transaction.");
        }
        modified = true;
    }

    // ends the transaction; true when it changed the store, which is then written back to its file
    public boolean commitTransaction() {
        inTransaction = false;
        // Unlike Realm, whose commitTransaction returns nothing, this stub reports whether a row
        // changed and skips the file write when none did.
        if (!modified) {
            return false;
        }
        modified = false;
        write();
        return true;
    }

    private static void copyAsset(String assetFilePath, File file) {
        try (InputStream in = BaseRealm.applicationContext.getAssets().open(assetFilePath); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } catch (IOException exception) {
            throw new RealmError("Could not copy the asset file '" + assetFilePath + "' to " + file + ": " + exception.getMessage());
        }
    }

    private static String read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            // e.g. "/data/.../complete.realm (Permission denied)"
            throw new RealmError("Unable to open a realm at path '" + file + "': " + exception.getMessage());
        }
    }

    private void load(String text) {
        try {
            JSONObject root = new JSONObject(text);
            Map<Class<? extends RealmObject>, OsObjectSchemaInfo> schemas = mediator.getExpectedObjectSchemaInfoMap();
            OsSchemaInfo schemaInfo = new OsSchemaInfo(schemas.values());
            for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
                List<String> fields = schemas.get(clazz).getFieldNames();
                JSONArray array = root.optJSONArray(mediator.getSimpleClassNameImpl(clazz));
                List<Row> rows = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    Object[] values = new Object[fields.size()];
                    for (int j = 0; j < values.length; j++) {
                        values[j] = json.isNull(fields.get(j)) ? null : json.get(fields.get(j));
                    }
                    rows.add(new Row(this, values));
                }
                fieldNames.put(clazz, fields);
                tables.put(clazz, rows);
                columnInfos.put(clazz, mediator.createColumnInfo(clazz, schemaInfo));
            }
        } catch (JSONException exception) {
            throw new RealmError("Unable to open a realm at path '" + path + "': " + exception.getMessage());
        }
    }

    /**
     * This stub saves the whole store as JSON text, one array of row objects per table, while
     * Realm keeps its data in its own binary file format.
     */
    private void write() {
        String text;
        try {
            JSONObject root = new JSONObject();
            for (Map.Entry<Class<? extends RealmObject>, List<String>> table : fieldNames.entrySet()) {
                List<String> fields = table.getValue();
                JSONArray array = new JSONArray();
                for (Row row : tables.get(table.getKey())) {
                    JSONObject json = new JSONObject();
                    for (int j = 0; j < fields.size(); j++) {
                        Object value = row.getValue(j);
                        json.put(fields.get(j), value == null ? JSONObject.NULL : value);
                    }
                    array.put(json);
                }
                root.put(mediator.getSimpleClassNameImpl(table.getKey()), array);
            }
            text = root.toString();
        } catch (JSONException exception) {
            throw new RealmError("Unable to write the realm at path '" + path + "': " + exception.getMessage());
        }
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException exception) {
            throw new RealmError("Unable to write the realm at path '" + path + "': " + exception.getMessage());
        }
    }
}
