// Stand-in for ExoPlayer 2.8's DefaultExtractorsFactory, written for this project (ExoPlayer is
// not served by any registry here): a type only.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
