// Stand-in for ExoPlayer 2.11's DefaultExtractorsFactory: passed to the media source.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
