// Stand-in for ExoPlayer 2.11's ExoMediaCrypto (obfuscated c.d.b.a.w0.h): the DRM session manager's type bound.
package c.d.b.a.w0;

public interface h {
}
