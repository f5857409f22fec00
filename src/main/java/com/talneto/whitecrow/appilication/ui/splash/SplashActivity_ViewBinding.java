/*
 * Looks up SplashActivity's four views by id and stores them in its fields. It also routes clicks
 * on the retry text to onRetryTextViewClicked, and unbind reverses all of this.
 */
package com.talneto.whitecrow.appilication.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View retryClickView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoImageView'", ImageView.class);
    // A single lookup serves both the retryTextView field and the click handler, and the view is
    // kept in retryClickView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "field 'retryTextView' and method 'onRetryTextViewClicked'");
    target.retryTextView = Utils.castView(view, R.id.retry_text_view, "field 'retryTextView'", TextView.class);
    retryClickView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap runs the retry check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryTextViewClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_text_view, "field 'welcomeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // unbind may run only once for each binding, and a second call throws because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.retryTextView = null;
    target.progressBar = null;
    target.welcomeTextView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
