// Stand-in for ExoPlayer 2.11's ExoPlayer (obfuscated c.d.b.a.x): the player calls the code makes.
package c.d.b.a;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public interface x {

    /** prepare(mediaSource) */
    void g(ProgressiveMediaSource mediaSource);

    /** setPlaybackParameters(parameters) */
    void a(h0 parameters);

    /** setPlayWhenReady(playWhenReady) */
    void b(boolean playWhenReady);

    /** addListener(listener) */
    void h(j0.a_2 listener);

    /** release() */
    void c();
}
