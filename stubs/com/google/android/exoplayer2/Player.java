// Stand-in for ExoPlayer 2.11's Player: the player calls the code makes, the ended state and the EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    int STATE_ENDED = 4;

    /** The callbacks the code's listeners override. */
    interface EventListener {

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPositionDiscontinuity(int reason);

        void onLoadingChanged(boolean isLoading);

        default void onRepeatModeChanged(int repeatMode) {
        }

        /** Hands on to the three-argument form, with no manifest. */
        default void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineChanged(timeline, null, reason);
        }

        void onPlayerError(ExoPlaybackException error);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onSeekProcessed();

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
    }

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setPlayWhenReady(boolean playWhenReady);

    void addListener(EventListener listener);

    void stop(boolean reset);

    void release();
}
