// Stand-in for ExoPlayer 2.11's DrmSessionManager (obfuscated c.d.b.a.w0.f): its DUMMY (no DRM), passed to the media source.
package c.d.b.a.w0;

public interface f<T extends h> {

    f<h> a = new f<h>() {
    };
}
