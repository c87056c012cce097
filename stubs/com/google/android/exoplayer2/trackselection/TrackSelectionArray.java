// Stand-in for ExoPlayer 2.11's TrackSelectionArray: a type in the listener's callbacks.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
