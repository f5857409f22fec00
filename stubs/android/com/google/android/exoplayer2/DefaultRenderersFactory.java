// Stand-in for ExoPlayer 2.8's DefaultRenderersFactory, written for this project (ExoPlayer is not
// served by any registry here): the stand-in player renders nothing, so it holds nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
