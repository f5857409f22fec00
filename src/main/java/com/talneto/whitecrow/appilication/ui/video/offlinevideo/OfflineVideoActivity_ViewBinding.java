/*
 * Stores OfflineVideoActivity's seven view fields by id and attaches click listeners to the play
 * overlay and the full-screen button. unbind clears the fields and detaches both listeners. Each
 * lookup fails when its view is absent from the layout, and the description string passed with it
 * names the field or method involved.
 */
package com.talneto.whitecrow.appilication.ui.video.offlinevideo;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class OfflineVideoActivity_ViewBinding implements Unbinder {
  private OfflineVideoActivity target;

  /**
   * Both click views are held here only so that unbind can remove their listeners.
   */
  private View playLayoutView;

  private View fullScreenView;

  public OfflineVideoActivity_ViewBinding(final OfflineVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    target.exoPlay = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'exoPlay'", ImageView.class);
    target.exoPause = Utils.findRequiredViewAsType(source, R.id.exo_pause, "field 'exoPause'", ImageView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    // A single lookup serves both the playConstraintLayout field and the click handler.
    view = Utils.findRequiredView(source, R.id.play_layout, "field 'playConstraintLayout' and method 'onPlayLayoutClicked'");
    target.playConstraintLayout = Utils.castView(view, R.id.play_layout, "field 'playConstraintLayout'", ConstraintLayout.class);
    playLayoutView = view;
    // The debouncing listener means a quick double tap on the overlay calls onPlayLayoutClicked
    // once, rather than building two players.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayLayoutClicked();
      }
    });
    target.myCustomControllerLayout = Utils.findRequiredViewAsType(source, R.id.my_custom_controller_layout, "field 'myCustomControllerLayout'", RelativeLayout.class);
    target.videoProgressBar = Utils.findRequiredViewAsType(source, R.id.video_progress_bar, "field 'videoProgressBar'", ProgressBar.class);
    // The full-screen view has no field in the activity, so this binding holds the only reference
    // used to unbind it.
    view = Utils.findRequiredView(source, R.id.full_screen_image_view, "method 'onFullScreenImageViewClicked'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenImageViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineVideoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoLayout = null;
    target.exoPlay = null;
    target.exoPause = null;
    target.playerView = null;
    target.playConstraintLayout = null;
    target.myCustomControllerLayout = null;
    target.videoProgressBar = null;

    // Detaching the listeners drops the anonymous classes' references to the activity before the
    // views are released.
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
  }
}
