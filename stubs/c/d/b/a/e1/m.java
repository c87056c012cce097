// Stand-in for ExoPlayer 2.11's DefaultLoadErrorHandlingPolicy (obfuscated c.d.b.a.e1.m): passed to the media source.
package c.d.b.a.e1;

public final class m {
}
