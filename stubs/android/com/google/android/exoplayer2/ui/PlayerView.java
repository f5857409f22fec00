// Stand-in for ExoPlayer 2.8's ui.PlayerView, written for this project (ExoPlayer is not served by
// any registry here): a FrameLayout that holds the player, shows the default artwork in a child
// ImageView, and toggles its (drawn-less) controller on touch, telling the VisibilityListener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final ImageView artworkView;
    private Player player;
    private Bitmap defaultArtwork;
    private boolean useController = true;
    private boolean controllerVisible;
    private PlayerControlView.VisibilityListener controllerVisibilityListener;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        artworkView = new ImageView(context);
        artworkView.setVisibility(GONE);
        addView(artworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setDefaultArtwork(Bitmap defaultArtwork) {
        this.defaultArtwork = defaultArtwork;
        artworkView.setImageBitmap(defaultArtwork);
        // Shown as soon as it is set; ExoPlayer's view shows the default artwork only when the
        // player has no video to draw.
        artworkView.setVisibility(defaultArtwork == null ? GONE : VISIBLE);
    }

    public Bitmap getDefaultArtwork() {
        return defaultArtwork;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            setControllerVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There is no player check and no hide timeout here; the library also ignores touches
        // while no player is set.
        if (!useController || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        setControllerVisible(!controllerVisible);
        return true;
    }

    private void setControllerVisible(boolean visible) {
        if (controllerVisible == visible) {
            return;
        }
        controllerVisible = visible;
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChange(visible ? VISIBLE : GONE);
        }
    }
}
