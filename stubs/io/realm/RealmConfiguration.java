// Stand-in for Realm's RealmConfiguration and its Builder: a bundled asset file opened as a copy in the app's files
// dir, through the mediator of a module.
package io.realm;

import android.content.Context;

import io.realm.internal.RealmProxyMediator;

import java.io.File;

public class RealmConfiguration {

    // the realm file's path
    private final String canonicalPath;
    private final String assetFilePath;
    private final RealmProxyMediator schemaMediator;

    RealmConfiguration(String path, String assetFilePath, RealmProxyMediator schemaMediator) {
        this.canonicalPath = path;
        this.assetFilePath = assetFilePath;
        this.schemaMediator = schemaMediator;
    }

    public String getPath() {
        return canonicalPath;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }

    public RealmProxyMediator getSchemaMediator() {
        return schemaMediator;
    }

    public static class Builder {
        private final File directory;
        private String assetFilePath;
        private Object module;

        public Builder(Context context) {
            directory = context.getFilesDir();
        }

        public Builder assetFile(String assetFile) {
            assetFilePath = assetFile;
            return this;
        }

        // the bundled file is read as it is, so no migration depends on it
        public Builder schemaVersion(long version) {
            return this;
        }

        public Builder modules(Object baseModule) {
            module = baseModule;
            return this;
        }

        // the module's mediator is io.realm.<module's simple name>Mediator
        public RealmConfiguration build() {
            String mediatorName = "io.realm." + module.getClass().getSimpleName() + "Mediator";
            RealmProxyMediator mediator;
            try {
                mediator = (RealmProxyMediator) Class.forName(mediatorName).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Could not find " + mediatorName, exception);
            }
            return new RealmConfiguration(new File(directory, assetFilePath).getAbsolutePath(), assetFilePath, mediator);
        }
    }
}
