// Stand-in for ExoPlayer 2.11's DataSpec: the Uri a data source opens.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri, int flags) {
        this.uri = uri;
    }
}
