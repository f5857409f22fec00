// Stand-in for ExoPlayer 2.8's util.Predicate, written for this project (ExoPlayer is not served by
// any registry here).
package com.google.android.exoplayer2.util;

public interface Predicate<T> {
    boolean evaluate(T input);
}
