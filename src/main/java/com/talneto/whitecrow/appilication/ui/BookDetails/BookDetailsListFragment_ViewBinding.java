/*
 * Assigns the fragment's single RecyclerView field from the inflated view and clears it again in
 * unbind.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class BookDetailsListFragment_ViewBinding implements Unbinder {
    private BookDetailsListFragment target;

    public BookDetailsListFragment_ViewBinding(BookDetailsListFragment target, View source) {
        this.target = target;

        target.bookDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_details_list, "field 'bookDetailsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookDetailsListFragment target = this.target;
        // Like the activity binding, a second unbind throws because target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bookDetailsRecyclerView = null;

    }
}
