// Stand-in for ExoPlayer 2.11's ExoPlaybackException: a type in the listener's callbacks.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
