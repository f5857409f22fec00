// Stand-in for ExoPlayer 2.8's ExoPlayerFactory, written for this project (ExoPlayer is not served
// by any registry here): the stand-in player needs no renderers, track selector or load control.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        return newSimpleInstance(new DefaultRenderersFactory(context), trackSelector, loadControl);
    }

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory,
                                                    TrackSelector trackSelector, LoadControl loadControl) {
        // All three arguments are ignored, whereas ExoPlayer builds its player from them.
        return new SimpleExoPlayer();
    }
}
