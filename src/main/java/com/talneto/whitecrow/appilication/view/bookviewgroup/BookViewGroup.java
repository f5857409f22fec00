/*
 * A titled horizontal shelf for one book series. It inflates its layout, binds the title, the "all
 * books" label and the list, applies a bold font from assets, and fills the list with a
 * BookItemAdapter over the series' books. Tapping the label when online opens
 * OneCategoryBooksActivity with the series id and study field id, which must be given through the
 * setters beforehand. setBookSeriesModel swaps the series in the existing adapter. setBooks
 * installs a new adapter built from a BookModel list.
 */
package com.talneto.whitecrow.appilication.view.bookviewgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.OneCategoryBooks.OneCategoryBooksActivity;
import com.talneto.whitecrow.business.model.BookSeriesModel;
import com.talneto.whitecrow.business.model.book.BookModel;
import com.talneto.whitecrow.util.NetworkUtil;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.util.List;

public class BookViewGroup extends RelativeLayout
{
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.all_books_of_one_category)
    protected TextView allBooksOfOneCategory;
    private List<BookModel> bookModels;
    @BindView(R.id.book_recycler_view)
    protected RecyclerView bookRecyclerView;
    private BookSeriesModel bookSeriesModel;
    /**
     * Stays 0 until setSeriesId is called.
     */
    private int seriesId;
    private Context context;
    private Integer studyFieldId;
    private BookItemAdapter adapter;
    private SnapHelper snapHelper;

    public BookViewGroup(Context context, BookSeriesModel bookSeriesModel)
    {
        super(context);
        this.context = context;
        this.bookSeriesModel = bookSeriesModel;
        // bookSeriesModel must be assigned first, because init reads its title and books.
        init(context);
    }

    private void setupRecyclerView()
    {
        adapter = new BookItemAdapter(bookSeriesModel.getBooks(), getContext(),
                bookSeriesModel.getTitle());
        // Snaps the nearest card to the end edge once a fling settles.
        snapHelper = new GravitySnapHelper(Gravity.END);
        bookRecyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        snapHelper.attachToRecyclerView(bookRecyclerView);
        bookRecyclerView.setAdapter(adapter);
    }

    private void init(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_book_group, this);
        ButterKnife.bind(this);
        // The font is loaded from assets on each construction; a missing file makes
        // createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Bold.ttf");
        titleTextView.setTypeface(typeface);
        allBooksOfOneCategory.setTypeface(typeface);
        titleTextView.setText(bookSeriesModel.getTitle());

        // Must come after bind, since it uses bookRecyclerView.
        setupRecyclerView();
    }

    private void openOneCategoryBooks()
    {
        Intent intent = new Intent(getContext(), OneCategoryBooksActivity.class);
        // The main-title extra is always 0 here.
        intent.putExtra("MAINTITLEINTENTTAG", 0);
        intent.putExtra("SERIES_ID", seriesId);
        // As an Integer, the value goes in through the Serializable overload, so null is accepted.
        intent.putExtra("STUDY_FIELD_ID_INTENT_TAG", studyFieldId);
        intent.putExtra("SERIES_TITLE_INTENT_TAG", bookSeriesModel.getTitle());
        getContext().startActivity(intent);
    }

    public TextView getAllBooksOfOneCategory()
    {
        return allBooksOfOneCategory;
    }

    @OnClick(R.id.all_books_of_one_category)
    public void onAllBooksOfOneCateroryClicked(View view)
    {
        // Taps while offline are ignored.
        if (NetworkUtil.isNetworkAvailable(context))
            openOneCategoryBooks();
    }

    public void setBookSeriesModel(BookSeriesModel bookSeriesModel)
    {
        this.bookSeriesModel = bookSeriesModel;
        titleTextView.setText(bookSeriesModel.getTitle());

        // The adapter from init is reused; notifyDataSetChanged rebinds every visible card with
        // the new list.
        adapter.setBooks(bookSeriesModel.getBooks());
        adapter.notifyDataSetChanged();
    }

    public void setBooks(List<BookModel> bookModels)
    {
        this.bookModels = bookModels;

        // This local adapter replaces the list's adapter. The adapter field still refers to the
        // one built in init, which is the one setBookSeriesModel updates.
        BookItemAdapter adapter = new BookItemAdapter(getContext(), this.bookModels);
        bookRecyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        // The helper attached in init: attaching it again to the same list does nothing.
        snapHelper.attachToRecyclerView(bookRecyclerView);
        bookRecyclerView.setAdapter(adapter);
    }

    public void setSeriesId(int seriesId)
    {
        this.seriesId = seriesId;
    }

    public void setStudyFieldId(Integer studyFieldId)
    {
        this.studyFieldId = studyFieldId;
    }
}
