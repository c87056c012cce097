// Stand-in for ExoPlayer 2.11's ProgressiveMediaSource: the Uri to play and the data source factory that reads it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public final class ProgressiveMediaSource {

    public static final int DEFAULT_LOADING_CHECK_INTERVAL_BYTES = 1024 * 1024;

    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    /**
     * Keeps only uri and dataSourceFactory; the extractor, DRM, error-policy, cache-key, interval
     * and tag arguments, which ExoPlayer uses, are ignored here.
     */
    public ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
             DrmSessionManager<?> drmSessionManager, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
             String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
