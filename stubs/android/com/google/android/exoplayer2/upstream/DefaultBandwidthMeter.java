// Stand-in for ExoPlayer 2.8's DefaultBandwidthMeter, written for this project (ExoPlayer is not
// served by any registry here): a type only.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
