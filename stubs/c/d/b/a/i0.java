// Stand-in for ExoPlayer 2.11's Player.EventListener default methods (obfuscated c.d.b.a.i0), which the code's listeners call.
package c.d.b.a;

public final class i0 {

    /** default onIsPlayingChanged: nothing */
    public static void a(j0.a_2 listener, boolean isPlaying) {
    }

    /** default onRepeatModeChanged: nothing */
    public static void c(j0.a_2 listener, int repeatMode) {
    }

    /** default onTimelineChanged(timeline, reason): the three-argument form, with no manifest */
    public static void g(j0.a_2 listener, q0 timeline, int reason) {
        listener.k(timeline, null, reason);
    }
}
