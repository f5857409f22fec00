/*
 * Wires MasterKeyBookItemView to its inflated layout: it looks up the image, text and layout views
 * by id, assigns them to the target's fields, and routes image clicks to onBookImageViewClicked.
 * unbind reverses this and may run only once.
 */
package com.talneto.whitecrow.appilication.view.masterkeybookviewgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class MasterKeyBookItemView_ViewBinding implements Unbinder {
  private MasterKeyBookItemView target;

  private View bookImageClickView;

  public MasterKeyBookItemView_ViewBinding(final MasterKeyBookItemView target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.book_image_view, "field 'bookImageView' and method 'onBookImageViewClicked'");
    target.bookImageView = Utils.castView(view, R.id.book_image_view, "field 'bookImageView'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    bookImageClickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBookImageViewClicked();
      }
    });
    target.bookTextView = Utils.findRequiredViewAsType(source, R.id.book_text_view, "field 'bookTextView'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MasterKeyBookItemView target = this.target;
    // A second unbind fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookImageView = null;
    target.bookTextView = null;
    target.mainLayout = null;

    // Removing the listener stops the view from holding a reference to the target after unbinding.
    bookImageClickView.setOnClickListener(null);
    bookImageClickView = null;
  }
}
