// Stand-in for ExoPlayer 2.11's ProgressiveMediaSource (obfuscated c.d.b.a.a1.s): the Uri to play and the data source factory that reads it.
package c.d.b.a.a1;

import android.net.Uri;

import c.d.b.a.e1.i;
import c.d.b.a.e1.m;
import c.d.b.a.w0.f;

public final class s {

    public final Uri uri;
    public final i.a_2 dataSourceFactory;

    public s(Uri uri, i.a_2 dataSourceFactory, c.d.b.a.x0.f extractorsFactory, f<?> drmSessionManager,
             m loadErrorHandlingPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
