// Stand-in for ExoPlayer 2.8's TrackSelection, written for this project (ExoPlayer is not served by
// any registry here): types only, the stand-in player selects no tracks.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
