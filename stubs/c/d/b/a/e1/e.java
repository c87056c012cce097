// Stand-in for ExoPlayer 2.11's AssetDataSource (obfuscated c.d.b.a.e1.e): reads an asset named by an asset:/// Uri.
package c.d.b.a.e1;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class e implements i {

    /** AssetDataSourceException */
    public static final class a_2 extends IOException {

        public a_2(IOException cause) {
            super(cause);
        }
    }

    public final Context context;
    /** The Uri last opened. */
    public Uri f;
    public InputStream stream;

    public e(Context context) {
        this.context = context;
    }

    @Override
    public void M(j dataSpec) throws a_2 {
        f = dataSpec.uri;
        String path = f.getPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            close();
            stream = context.getAssets().open(path);
        } catch (IOException exception) {
            throw new a_2(exception);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return stream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }
}
