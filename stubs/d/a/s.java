// Stand-in for Realm's RealmConfiguration (obfuscated d.a.s) and its Builder (s.a_2): a bundled asset file opened as a
// copy in the app's files dir, through the mediator of a module.
package d.a;

import android.content.Context;

import java.io.File;

public class s {

    // the realm file's path
    public final String e;
    private final String assetFilePath;
    private final d.a.k0.o schemaMediator;

    s(String path, String assetFilePath, d.a.k0.o schemaMediator) {
        this.e = path;
        this.assetFilePath = assetFilePath;
        this.schemaMediator = schemaMediator;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }

    public d.a.k0.o getSchemaMediator() {
        return schemaMediator;
    }

    public static class a_2 {
        private final File directory;
        private String assetFilePath;
        private Object module;

        public a_2(Context context) {
            directory = context.getFilesDir();
        }

        // assetFile
        public a_2 b(String assetFile) {
            assetFilePath = assetFile;
            return this;
        }

        // schemaVersion: the bundled file is read as it is, so no migration depends on it
        public a_2 e(long version) {
            return this;
        }

        // modules
        public a_2 d(Object baseModule) {
            module = baseModule;
            return this;
        }

        // build: the module's mediator is io.realm.<module's simple name>Mediator
        public s c() {
            String mediatorName = "io.realm." + module.getClass().getSimpleName() + "Mediator";
            d.a.k0.o mediator;
            try {
                mediator = (d.a.k0.o) Class.forName(mediatorName).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Could not find " + mediatorName, exception);
            }
            return new s(new File(directory, assetFilePath).getAbsolutePath(), assetFilePath, mediator);
        }
    }
}
