/*
 * Connects a VideoActivity to the views of its layout: the constructor looks up each view by id
 * inside the given source view, stores it into the activity's fields and adds click listeners that
 * forward taps to the activity's handler methods. Each view that gets a listener is also kept in
 * this object's own fields, so that unbind can later detach it. unbind reverses the work once,
 * clearing the activity's fields and the listeners; calling it a second time throws.
 */
package com.talneto.whitecrow.appilication.ui.video.simple;

import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private VideoActivity target;

  /**
   * Each field below holds a view that received a click listener so unbind can remove it; they are
   * kept here because some of these views, such as the back button and the previous button, have
   * no activity field.
   */
  private View playLayoutView;

  private View pipModeImageView;

  private View fullScreenImageView;

  private View downloadImageView;

  private View downloadTextView;

  private View backButtonImageView;

  private View backButtonHelperLayout;

  private View exoPrevView;

  /**
   * source is the root that is searched by id; every lookup here is required, so a layout missing
   * any of these ids makes construction fail instead of leaving a null field.
   */
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class; the quoted text
    // only names the field in the error raised when the view is absent or has the wrong type.
    target.userProfileTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_text_view, "field 'userProfileTextView'", TextView.class);
    target.downloadsTextView = Utils.findRequiredViewAsType(source, R.id.downloads_text_view, "field 'downloadsTextView'", TextView.class);
    target.aboutUsTextView = Utils.findRequiredViewAsType(source, R.id.about_us_text_view, "field 'aboutUsTextView'", TextView.class);
    target.contactUsTextView = Utils.findRequiredViewAsType(source, R.id.contact_us_text_view, "field 'contactUsTextView'", TextView.class);
    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.home_text_view, "field 'homeTextView'", TextView.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.user_profile_image_view, "field 'userProfileImageView'", ImageView.class);
    target.downloadsImageView = Utils.findRequiredViewAsType(source, R.id.downloads_image_view, "field 'downloadsImageView'", ImageView.class);
    target.aboutUsImageView = Utils.findRequiredViewAsType(source, R.id.about_us_image_view, "field 'aboutUsImageView'", ImageView.class);
    target.contactUsImageView = Utils.findRequiredViewAsType(source, R.id.contact_us_image_view, "field 'contactUsImageView'", ImageView.class);
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.home_image_view, "field 'homeImageView'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.playingVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.playing_video_recycler_view, "field 'playingVideoRecyclerView'", RecyclerView.class);
    target.topRelativeLayout = Utils.findRequiredViewAsType(source, R.id.top_relative_layout, "field 'topRelativeLayout'", RelativeLayout.class);
    target.mainTitleTextView = Utils.findRequiredViewAsType(source, R.id.main_title_text_view, "field 'mainTitleTextView'", TextView.class);
    // Kept as a plain View because the field is typed View, so no cast is needed.
    target.includedToolbarView = Utils.findRequiredView(source, R.id.include, "field 'includedToolbarView'");
    // A view with both a field and a handler is found once as a plain View, then cast for the
    // field, and the same object is kept here for removing its listener.
    view = Utils.findRequiredView(source, R.id.play_layout, "field 'playConstraintLayout' and method 'onPlayLayoutClicked'");
    target.playConstraintLayout = Utils.castView(view, R.id.play_layout, "field 'playConstraintLayout'", ConstraintLayout.class);
    playLayoutView = view;
    // DebouncingOnClickListener drops any click, on this or another debounced view, that arrives
    // before the re-enable task posted by the previous accepted click has run, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pip_mode_image_view, "field 'pipModeImageView' and method 'OnPIPModeButtonClicked'");
    target.pipModeImageView = Utils.castView(view, R.id.pip_mode_image_view, "field 'pipModeImageView'", ImageView.class);
    pipModeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPIPModeButtonClicked();
      }
    });
    target.videoProgressBar = Utils.findRequiredViewAsType(source, R.id.video_progress_bar, "field 'videoProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.full_screen_image_view, "field 'fullScreenImageView' and method 'onFullScreenImageViewClicked'");
    target.fullScreenImageView = Utils.castView(view, R.id.full_screen_image_view, "field 'fullScreenImageView'", ImageView.class);
    fullScreenImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenImageViewClicked();
      }
    });
    target.myCustomControllerLayout = Utils.findRequiredViewAsType(source, R.id.my_custom_controller_layout, "field 'myCustomControllerLayout'", RelativeLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    target.exoPlay = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'exoPlay'", ImageView.class);
    target.exoPause = Utils.findRequiredViewAsType(source, R.id.exo_pause, "field 'exoPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download_image_view, "field 'contentDownloadImageView' and method 'onDownloadImageViewClicked'");
    target.contentDownloadImageView = Utils.castView(view, R.id.download_image_view, "field 'contentDownloadImageView'", ImageView.class);
    downloadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_text_view, "field 'contentDownloadTextView' and method 'onDownloadTextViewClicked'");
    target.contentDownloadTextView = Utils.castView(view, R.id.download_text_view, "field 'contentDownloadTextView'", TextView.class);
    downloadTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadTextViewClicked();
      }
    });
    // The back button is bound for its click only, so just this object keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.back_button_image_view, "method 'onBackButtonClicked'");
    backButtonImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button_helper_layout, "method 'onBackButtonHelperLayoutClicked'");
    backButtonHelperLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonHelperLayoutClicked();
      }
    });
    // setOnClickListener replaces any click listener set on this view earlier.
    view = Utils.findRequiredView(source, R.id.exo_prev, "method 'onExoPrevClicked'");
    exoPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExoPrevClicked();
      }
    });
  }

  /**
   * Must be called at most once; afterwards every activity field it clears is null, so code that
   * touches those fields must not run after it.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // The local copy keeps access to the activity after this.target is cleared; a null target
    // means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the old view hierarchy be garbage-collected even if
    // the activity object lives on.
    target.userProfileTextView = null;
    target.downloadsTextView = null;
    target.aboutUsTextView = null;
    target.contactUsTextView = null;
    target.homeTextView = null;
    target.userProfileImageView = null;
    target.downloadsImageView = null;
    target.aboutUsImageView = null;
    target.contactUsImageView = null;
    target.homeImageView = null;
    target.contentLayout = null;
    target.playerView = null;
    target.playingVideoRecyclerView = null;
    target.topRelativeLayout = null;
    target.mainTitleTextView = null;
    target.includedToolbarView = null;
    target.playConstraintLayout = null;
    target.pipModeImageView = null;
    target.videoProgressBar = null;
    target.fullScreenImageView = null;
    target.myCustomControllerLayout = null;
    target.mConstraintLayout = null;
    target.mVideoLayout = null;
    target.exoPlay = null;
    target.exoPause = null;
    target.contentDownloadImageView = null;
    target.contentDownloadTextView = null;

    // Removing each listener breaks the path from view to listener to activity; none of these
    // fields is null here because the constructor either set all of them or threw.
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
    pipModeImageView.setOnClickListener(null);
    pipModeImageView = null;
    fullScreenImageView.setOnClickListener(null);
    fullScreenImageView = null;
    downloadImageView.setOnClickListener(null);
    downloadImageView = null;
    downloadTextView.setOnClickListener(null);
    downloadTextView = null;
    backButtonImageView.setOnClickListener(null);
    backButtonImageView = null;
    backButtonHelperLayout.setOnClickListener(null);
    backButtonHelperLayout = null;
    exoPrevView.setOnClickListener(null);
    exoPrevView = null;
  }
}
