// Stand-in for ExoPlayer 2.8's DefaultTrackSelector, written for this project (ExoPlayer is not
// served by any registry here): a type only, the stand-in player selects no tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
