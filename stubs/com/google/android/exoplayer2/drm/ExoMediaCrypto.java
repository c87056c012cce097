// Stand-in for ExoPlayer 2.11's ExoMediaCrypto: the DRM session manager's type bound.
package com.google.android.exoplayer2.drm;

public interface ExoMediaCrypto {
}
