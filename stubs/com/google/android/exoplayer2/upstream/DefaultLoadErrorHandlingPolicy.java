// Stand-in for ExoPlayer 2.11's DefaultLoadErrorHandlingPolicy: passed to the media source.
package com.google.android.exoplayer2.upstream;

public final class DefaultLoadErrorHandlingPolicy {
}
