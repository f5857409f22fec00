/*
 * Binds MasterKeyBookViewGroup to its layout. It assigns the title, the recycler view and the "all
 * books" link to the target's fields, and forwards link clicks to onAllBooksOfOneCateroryClicked.
 * unbind clears these fields and the listener, and may be called only once.
 */
package com.talneto.whitecrow.appilication.view.masterkeybookviewgroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class MasterKeyBookViewGroup_ViewBinding implements Unbinder {
  private MasterKeyBookViewGroup target;

  private View allBooksClickView;

  public MasterKeyBookViewGroup_ViewBinding(final MasterKeyBookViewGroup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the given description if the id is missing or the view has a
    // different type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.bookRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_recycler_view, "field 'bookRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_books_of_one_category, "field 'allBooksOfOneCategory' and method 'onAllBooksOfOneCateroryClicked'");
    target.allBooksOfOneCategory = Utils.castView(view, R.id.all_books_of_one_category, "field 'allBooksOfOneCategory'", TextView.class);
    // Held so unbind can clear the listener it installs below.
    allBooksClickView = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not open two category screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes on the clicked view, matching the handler's View parameter.
        target.onAllBooksOfOneCateroryClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MasterKeyBookViewGroup target = this.target;
    // Guards against a double unbind; the target reference is cleared first, so later calls always
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.bookRecyclerView = null;
    target.allBooksOfOneCategory = null;

    // Detaching the listener means later taps no longer reach the unbound target.
    allBooksClickView.setOnClickListener(null);
    allBooksClickView = null;
  }
}
