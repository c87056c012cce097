// Stand-in for ExoPlayer 2.11's ExoPlayer: the prepare call the code makes; the other player calls are on Player.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public interface ExoPlayer extends Player {

    void prepare(ProgressiveMediaSource mediaSource);
}
