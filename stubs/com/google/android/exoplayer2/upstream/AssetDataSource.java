// Stand-in for ExoPlayer 2.11's AssetDataSource: reads an asset named by an asset:/// Uri.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource implements DataSource {

    public static final class AssetDataSourceException extends IOException {

        public AssetDataSourceException(IOException cause) {
            super(cause);
        }
    }

    public final Context context;
    /** The Uri last opened. */
    private Uri uri;
    public InputStream stream;

    public AssetDataSource(Context context) {
        this.context = context;
    }

    @Override
    public void open(DataSpec dataSpec) throws AssetDataSourceException {
        uri = dataSpec.uri;
        String path = uri.getPath();
        // Strips only a leading slash; ExoPlayer's AssetDataSource also strips a leading
        // /android_asset/, so such Uris name the same asset there.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            close();
            stream = context.getAssets().open(path);
        } catch (IOException exception) {
            throw new AssetDataSourceException(exception);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return stream.read(buffer, offset, length);
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }
}
