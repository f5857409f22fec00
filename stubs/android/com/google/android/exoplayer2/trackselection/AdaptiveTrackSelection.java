// Stand-in for ExoPlayer 2.8's AdaptiveTrackSelection, written for this project (ExoPlayer is not
// served by any registry here): only its Factory is used, as a type.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }

    private AdaptiveTrackSelection() {
    }
}
