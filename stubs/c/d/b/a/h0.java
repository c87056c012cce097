// Stand-in for ExoPlayer 2.11's PlaybackParameters (obfuscated c.d.b.a.h0): the playback speed.
package c.d.b.a;

public final class h0 {

    public final float speed;

    public h0(float speed) {
        this.speed = speed;
    }
}
