// Stand-in for ExoPlayer 2.8's ui.PlayerControlView, written for this project (ExoPlayer is not
// served by any registry here): only its VisibilityListener is used; PlayerView reports to it.
package com.google.android.exoplayer2.ui;

/**
 * Not a View, unlike the library's.
 */
public final class PlayerControlView {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private PlayerControlView() {
    }
}
