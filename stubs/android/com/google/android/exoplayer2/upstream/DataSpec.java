// Stand-in for ExoPlayer 2.8's DataSpec, written for this project (ExoPlayer is not served by any
// registry here): the whole resource at a Uri.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
