// Stand-in for ExoPlayer 2.8's ExtractorsFactory, written for this project (ExoPlayer is not
// served by any registry here): a type only, nothing is demuxed by the stand-in player.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
