// Stand-in for ExoPlayer 2.8's TrackSelector, written for this project (ExoPlayer is not served by
// any registry here): a type only.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
