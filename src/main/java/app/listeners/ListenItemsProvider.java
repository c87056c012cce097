/*
 * Adapts one prebuilt AssetDataSource into an ExoPlayer DataSource.Factory: createDataSource()
 * returns that same instance on every call instead of creating a new source.
 */
package app.listeners;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.mivovik.learnicelandicfree.VocabularyTestListen;

public final class ListenItemsProvider implements DataSource.Factory {
    public final AssetDataSource items;

    @Override
    public final DataSource createDataSource() {
        return items;
    }

    public ListenItemsProvider(AssetDataSource items) {
        this.items = items;
    }
}
