// Stand-in for ExoPlayer 2.11's TrackGroupArray (obfuscated c.d.b.a.a1.z): a type in the listener's callbacks.
package c.d.b.a.a1;

public final class z {
}
