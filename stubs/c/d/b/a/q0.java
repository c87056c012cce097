// Stand-in for ExoPlayer 2.11's Timeline (obfuscated c.d.b.a.q0): a type in the listener's callbacks.
package c.d.b.a;

public abstract class q0 {
}
