/*
 * Binds BookViewGroup's title, list and "all books" label, and wires a tap on the label to
 * onAllBooksOfOneCateroryClicked through a debounced listener. unbind clears the three fields and
 * removes that listener.
 */
package com.talneto.whitecrow.appilication.view.bookviewgroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class BookViewGroup_ViewBinding implements Unbinder {
  private BookViewGroup target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View allBooksView;

  public BookViewGroup_ViewBinding(BookViewGroup target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.bookRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_recycler_view, "field 'bookRecyclerView'", RecyclerView.class);
    // Required because both the field and the click method depend on it; a missing id throws
    // IllegalStateException at bind time.
    view = Utils.findRequiredView(source, R.id.all_books_of_one_category, "field 'allBooksOfOneCategory' and method 'onAllBooksOfOneCateroryClicked'");
    target.allBooksOfOneCategory = Utils.castView(view, R.id.all_books_of_one_category, "field 'allBooksOfOneCategory'", TextView.class);
    allBooksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the label that was tapped, passed through as the method's view argument.
        target.onAllBooksOfOneCateroryClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookViewGroup target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.bookRecyclerView = null;
    target.allBooksOfOneCategory = null;

    // Detaching the listener drops its reference to the shelf.
    allBooksView.setOnClickListener(null);
    allBooksView = null;
  }
}
