// Stand-in for ExoPlayer 2.8's RenderersFactory, written for this project (ExoPlayer is not served
// by any registry here): a type only, the stand-in player renders nothing.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
