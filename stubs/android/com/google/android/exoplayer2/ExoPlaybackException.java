// Stand-in for ExoPlayer 2.8's ExoPlaybackException, written for this project (ExoPlayer is not
// served by any registry here): only source (I/O) errors occur in the stand-in player.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * No type field or getSourceException(), unlike ExoPlayer.
 */
public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(IOException cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
