// Stand-in for ExoPlayer 2.11's DefaultExtractorsFactory (obfuscated c.d.b.a.x0.f): passed to the media source.
package c.d.b.a.x0;

public final class f {
}
