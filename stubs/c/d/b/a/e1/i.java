// Stand-in for ExoPlayer 2.11's DataSource (obfuscated c.d.b.a.e1.i) and its Factory: open, read to the end, close.
package c.d.b.a.e1;

import java.io.IOException;

public interface i {

    /** open(dataSpec) */
    void M(j dataSpec) throws IOException;

    /** Reads up to length bytes into buffer; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    /** DataSource.Factory */
    interface a_2 {

        /** createDataSource() */
        i a();
    }
}
