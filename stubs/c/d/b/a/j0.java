// Stand-in for ExoPlayer 2.11's Player (obfuscated c.d.b.a.j0): holds its EventListener, the one part the code uses.
package c.d.b.a;

import c.d.b.a.a1.z;
import c.d.b.a.c1.h;

public interface j0 {

    /** Player.EventListener, with the callbacks the code's listeners override. */
    interface a_2 {

        /** onPlayerStateChanged(playWhenReady, playbackState); state 4 = ended */
        void e(boolean playWhenReady, int playbackState);

        /** onIsPlayingChanged(isPlaying) */
        void A(boolean isPlaying);

        /** onPlaybackParametersChanged(parameters) */
        void x(h0 parameters);

        /** onPositionDiscontinuity(reason) */
        void g(int reason);

        /** onLoadingChanged(isLoading) */
        void f(boolean isLoading);

        /** onRepeatModeChanged(repeatMode) */
        void d(int repeatMode);

        /** onTimelineChanged(timeline, reason) */
        void p(q0 timeline, int reason);

        /** onPlayerError(error) */
        void l(w error);

        /** onTimelineChanged(timeline, manifest, reason) */
        void k(q0 timeline, Object manifest, int reason);

        /** onSeekProcessed() */
        void m();

        /** onTracksChanged(trackGroups, trackSelections) */
        void t(z trackGroups, h trackSelections);
    }
}
