// Stand-in for ExoPlayer 2.8's TrackSelectionArray, written for this project (ExoPlayer is not
// served by any registry here): a type only, for Player.EventListener.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
