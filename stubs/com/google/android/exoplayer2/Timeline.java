// Stand-in for ExoPlayer 2.11's Timeline: a type in the listener's callbacks.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
