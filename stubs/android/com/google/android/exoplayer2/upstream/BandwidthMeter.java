// Stand-in for ExoPlayer 2.8's BandwidthMeter, written for this project (ExoPlayer is not served by
// any registry here): a type only, nothing is measured.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
