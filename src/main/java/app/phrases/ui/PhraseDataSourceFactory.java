/*
 * Serves ExoPlayer the asset data source that playSound opened for one sound file; every
 * createDataSource call returns that same instance.
 */
package app.phrases.ui;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class PhraseDataSourceFactory implements DataSource.Factory {
    public final AssetDataSource dataSource;

    @Override
    public final DataSource createDataSource() {
        return dataSource;
    }

    public PhraseDataSourceFactory(AssetDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
