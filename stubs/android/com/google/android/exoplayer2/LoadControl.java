// Stand-in for ExoPlayer 2.8's LoadControl, written for this project (ExoPlayer is not served by
// any registry here): a type only, the stand-in player reads a source through without buffer limits.
package com.google.android.exoplayer2;

public interface LoadControl {
}
