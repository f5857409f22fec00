/*
 * Butter Knife binding for HomeActivity. The constructor looks up each annotated view in source,
 * casts it to the field's type and fails if it is missing. It also wires the retry view's clicks
 * to onRetryTextViewClicked through a debouncing listener. unbind clears every field and that
 * listener, and may run only once.
 */
package com.talneto.whitecrow.appilication.ui.Home;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View retryView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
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
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The retry view is looked up once and serves both the field and the click binding, so the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "field 'retryTextView' and method 'onRetryTextViewClicked'");
    target.retryTextView = Utils.castView(view, R.id.retry_text_view, "field 'retryTextView'", TextView.class);
    retryView = view;
    // The debouncing listener ignores repeat clicks until its reset runs on the main thread, so
    // rapid taps on retry start one reload.
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryTextViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.progressBar = null;
    target.retryTextView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
