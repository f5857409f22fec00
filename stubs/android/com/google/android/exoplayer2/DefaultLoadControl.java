// Stand-in for ExoPlayer 2.8's DefaultLoadControl, written for this project (ExoPlayer is not
// served by any registry here): a type only.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
