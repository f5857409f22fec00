/*
 * Fills the five view fields of a BookContentView from a source view and clears them again on
 * unbind. This is the class ButterKnife pairs with the view's @BindView fields.
 */
package com.talneto.whitecrow.appilication.view.bookcontentview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class BookContentView_ViewBinding implements Unbinder {
  private BookContentView target;

  public BookContentView_ViewBinding(BookContentView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is absent or the
    // view is of the wrong type, so a layout change surfaces here at bind time.
    target.downloadImageView = Utils.findRequiredViewAsType(source, R.id.download_image_view, "field 'downloadImageView'", ImageView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'contentTextView'", TextView.class);
    target.downloadTextView = Utils.findRequiredViewAsType(source, R.id.download_text_view, "field 'downloadTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookContentView target = this.target;
    // The target is nulled below, so a second unbind fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadImageView = null;
    target.contentTextView = null;
    target.downloadTextView = null;
    target.iconImageView = null;
    target.rootLayout = null;
  }
}
