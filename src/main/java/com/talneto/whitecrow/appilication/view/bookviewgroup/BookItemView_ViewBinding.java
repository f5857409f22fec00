/*
 * Binds BookItemView's cover, title and main layout, and wires a tap on the cover to
 * onBookImageViewClicked. unbind clears the three fields and removes the listener.
 */
package com.talneto.whitecrow.appilication.view.bookviewgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class BookItemView_ViewBinding implements Unbinder {
  private BookItemView target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View clickedView;

  public BookItemView_ViewBinding(BookItemView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.book_image_view, "field 'bookImageView' and method 'onBookImageViewClicked'");
    target.bookImageView = Utils.castView(view, R.id.book_image_view, "field 'bookImageView'", ImageView.class);
    clickedView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap starts only one details screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookImageViewClicked();
      }
    });
    target.bookTextView = Utils.findRequiredViewAsType(source, R.id.book_text_view, "field 'bookTextView'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookItemView target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookTextView = null;
    target.bookImageView = null;
    target.mainLayout = null;

    // Removing the listener drops its reference to the card.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
