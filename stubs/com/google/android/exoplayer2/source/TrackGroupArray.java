// Stand-in for ExoPlayer 2.11's TrackGroupArray: a type in the listener's callbacks.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
