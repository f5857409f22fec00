// Stand-in for ExoPlayer 2.8's MediaSource, written for this project (ExoPlayer is not served by
// any registry here): a source here only opens its media data for the player to read through.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public interface MediaSource {

    // Returns an opened DataSource; the caller reads and closes it.
    DataSource openDataSource() throws IOException;
}
