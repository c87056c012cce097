// Stand-in for ExoPlayer 2.11's DrmSessionManager: its DUMMY (no DRM), passed to the media source.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T extends ExoMediaCrypto> {

    DrmSessionManager<ExoMediaCrypto> DUMMY = new DrmSessionManager<ExoMediaCrypto>() {
    };
}
