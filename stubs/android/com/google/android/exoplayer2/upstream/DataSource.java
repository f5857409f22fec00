// Stand-in for ExoPlayer 2.8's DataSource, written for this project (ExoPlayer is not served by any
// registry here): open returns the length (-1 when unknown), read returns -1 at the end.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
