/*
 * Turns one series' book list into RecyclerView grid cells. getItemCount reports the book count.
 * onCreateViewHolder builds a BookItemView carrying the series title. onBindViewHolder fills that
 * view with one book's title and a cover sized from the screen height. It then starts a Glide load
 * of the cover, sending the stored token as a bearer Authorization header. The model is fixed at
 * construction, so showing new data takes a new adapter.
 */
package com.talneto.whitecrow.appilication.ui.OneCategoryBooks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.talneto.whitecrow.appilication.view.bookviewgroup.BookItemView;
import com.talneto.whitecrow.business.model.Book;
import com.talneto.whitecrow.business.model.OneCategoryBookModel;
import com.talneto.whitecrow.util.TokenPreferences;

/**
 * Grid cells of one series, one BookItemView per book. A null model (failed response) shows no
 * cells.
 */
public class OneCategoryBooksAdapter extends RecyclerView.Adapter<OneCategoryBooksAdapter.BookViewHolder>
{
    /**
     * May be null. Only getItemCount checks it, and with a count of zero RecyclerView never calls
     * the create or bind methods.
     */
    private OneCategoryBookModel model;
    private Context context;

    public OneCategoryBooksAdapter(OneCategoryBookModel model, Context context)
    {
        this.model = model;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return model == null ? 0 : model.getBooks().size();
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every cell is built with the series title; the book's own title is set later, at bind
        // time.
        return new BookViewHolder(new BookItemView(context, model.getTitle()));
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position)
    {
        Book book = model.getBooks().get(position);
        holder.bookItemView.setBook(book);
        holder.bookItemView.getBookTextView().setText(book.getTitle());

        // cover is 35% of the screen height with a 320:440 aspect ratio, as in BookItemAdapter
        int onePercentHeight = context.getResources().getDisplayMetrics().heightPixels / 100;
        // Example for a screen 1920 pixels high: 1920 / 100 = 19, so the height is 19 * 35 = 665
        // and the width is 665 * 320 / 440 = 483. All steps use integer division, and the width
        // multiplies before dividing so only the last step rounds down.
        holder.bookItemView.getBookImageView().getLayoutParams().height = onePercentHeight * 35;
        holder.bookItemView.getBookImageView().getLayoutParams().width = onePercentHeight * 35 * 320 / 440;

        // A new TokenPreferences is made on every bind, so the token is looked up each time a
        // cover is requested.
        TokenPreferences tokenPreferences = new TokenPreferences(context);
        GlideUrl glideUrl =
                new GlideUrl("https://api.library.example/api/book/GetImageBookAsync?bookid=" + book.getId(),
                        new LazyHeaders.Builder()
                                .addHeader("Authorization", "bearer " + tokenPreferences.getString("TOKEN"))
                                .build());
        // centerCrop fills the fixed-size view and crops covers whose shape is not 320:440.
        // Because the request is tied to the image view, a load for the same view replaces the
        // recycled holder's earlier one.
        Glide.with(context).load(glideUrl).apply(new RequestOptions().centerCrop())
                .into(holder.bookItemView.getBookImageView());
    }

    class BookViewHolder extends RecyclerView.ViewHolder
    {
        BookItemView bookItemView;

        BookViewHolder(BookItemView bookItemView)
        {
            super(bookItemView);
            this.bookItemView = bookItemView;
        }
    }
}
