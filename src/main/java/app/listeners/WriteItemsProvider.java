/*
 * Adapts one prebuilt AssetDataSource into an ExoPlayer DataSource.Factory: createDataSource()
 * returns that same instance on every call.
 */
package app.listeners;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.mivovik.learnicelandicfree.VocabularyTestWrite;

public final class WriteItemsProvider implements DataSource.Factory {
    public final AssetDataSource items;

    @Override
    public final DataSource createDataSource() {
        return items;
    }

    public WriteItemsProvider(AssetDataSource items) {
        this.items = items;
    }
}
