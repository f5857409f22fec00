/*
 * Container for a titled row of books in a RecyclerView with a link that lists all books of a
 * category. Its views are bound by MasterKeyBookViewGroup_ViewBinding. Tapping the link starts
 * OneCategoryBooksActivity.
 */
package com.talneto.whitecrow.appilication.view.masterkeybookviewgroup;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.OneCategoryBooks.OneCategoryBooksActivity;

public class MasterKeyBookViewGroup extends LinearLayout{

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.book_recycler_view)
    protected RecyclerView bookRecyclerView;

    @BindView(R.id.all_books_of_one_category)
    protected TextView allBooksOfOneCategory;

    public MasterKeyBookViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(R.id.all_books_of_one_category)
    public void onAllBooksOfOneCateroryClicked(View view) {
        Intent intent = new Intent(getContext(), OneCategoryBooksActivity.class);
        // Always sends 1, so every instance of this group opens the same category regardless of
        // its title.
        intent.putExtra("MAINTITLEINTENTTAG", 1);
        getContext().startActivity(intent);

    }
}
