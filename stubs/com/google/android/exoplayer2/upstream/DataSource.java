// Stand-in for ExoPlayer 2.11's DataSource and its Factory: open, read to the end, close.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {

    void open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes into buffer; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    interface Factory {

        DataSource createDataSource();
    }
}
