// Stand-in for ExoPlayer 2.11's ExoPlayer (obfuscated c.d.b.a.x): the player calls the code makes.
package c.d.b.a;

import c.d.b.a.a1.s;

public interface x {

    /** prepare(mediaSource) */
    void g(s mediaSource);

    /** setPlaybackParameters(parameters) */
    void a(h0 parameters);

    /** setPlayWhenReady(playWhenReady) */
    void b(boolean playWhenReady);

    /** addListener(listener) */
    void h(j0.a_2 listener);

    /** release() */
    void c();
}
