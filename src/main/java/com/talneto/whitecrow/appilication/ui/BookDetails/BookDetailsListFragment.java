/*
 * Fragment that inflates the book details list layout and binds its RecyclerView with ButterKnife.
 * It keeps the Unbinder so the binding can be released when the view is destroyed.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talneto.whitecrow.R;

public class BookDetailsListFragment extends Fragment {

    @BindView(R.id.book_details_list)
    RecyclerView bookDetailsRecyclerView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and not attached, so the root's XML layout
        // params are not resolved against the container.
        View rootView = inflater.inflate(R.layout.fragment_book_details_list, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding in onDestroyView clears bookDetailsRecyclerView. A later onCreateView binds
        // the new view again.
        unbinder.unbind();
    }
}
