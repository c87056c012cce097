// Stand-in for ExoPlayer 2.11's ExoPlaybackException (obfuscated c.d.b.a.w): a type in the listener's callbacks.
package c.d.b.a;

public final class w extends Exception {
}
