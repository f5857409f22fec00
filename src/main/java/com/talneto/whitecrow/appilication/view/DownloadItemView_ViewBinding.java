/*
 * Fills and clears DownloadItemView's bound view fields. ButterKnife.bind(this) in the view's
 * inflateLayout builds this class with the view as both target and source, and each field is found
 * by id among the inflated children and cast to its declared type. The fields are protected, which
 * lets this class in the same package assign them directly. unbind nulls the same fields and may
 * run once.
 */
package com.talneto.whitecrow.appilication.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.util.CircleProgressBar;

public class DownloadItemView_ViewBinding implements Unbinder {
  private DownloadItemView target;

  public DownloadItemView_ViewBinding(DownloadItemView target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field in its message, when the id is missing
    // from the layout or its view has another type.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'contentTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.cancelImageView = Utils.findRequiredViewAsType(source, R.id.cancel_image_view, "field 'cancelImageView'", ImageView.class);
    target.downloadIdTextView = Utils.findRequiredViewAsType(source, R.id.download_id, "field 'downloadIdTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgressBar.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progressTextView'", TextView.class);
    target.indeterminateProgressBar = Utils.findRequiredViewAsType(source, R.id.indeterminate_progress_bar, "field 'indeterminateProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DownloadItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any second call fails at the check above.
    this.target = null;

    target.contentTextView = null;
    target.iconImageView = null;
    target.cancelImageView = null;
    target.downloadIdTextView = null;
    target.statusTextView = null;
    target.circleProgressBar = null;
    target.progressTextView = null;
    target.indeterminateProgressBar = null;
  }
}
