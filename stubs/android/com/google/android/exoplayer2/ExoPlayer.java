// Stand-in for ExoPlayer 2.8's ExoPlayer interface, written for this project (ExoPlayer is not
// served by any registry here): a Player that is prepared with a MediaSource.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    interface EventListener extends Player.EventListener {
    }

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
