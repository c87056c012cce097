// Stand-in for ExoPlayer 2.11's TrackSelectionArray (obfuscated c.d.b.a.c1.h): a type in the listener's callbacks.
package c.d.b.a.c1;

public final class h {
}
