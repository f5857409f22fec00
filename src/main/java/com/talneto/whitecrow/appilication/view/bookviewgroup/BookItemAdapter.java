/*
 * Adapter for a horizontal shelf that shows up to eight books of one series as BookItemView cards.
 * onCreateViewHolder builds a fresh card carrying the series title. On bind, the cover is sized
 * from the screen height and the outer margins are chosen by position. The card is given its Book
 * so a tap can open the details screen, and the cover is fetched through Glide with a bearer token
 * read from TokenPreferences. The count and binding read only books, so books must come from the
 * three-argument constructor or setBooks before the list asks for items.
 */
package com.talneto.whitecrow.appilication.view.bookviewgroup;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.talneto.whitecrow.business.model.Book;
import com.talneto.whitecrow.business.model.book.BookModel;
import com.talneto.whitecrow.util.TokenPreferences;

import java.util.List;

public class BookItemAdapter extends RecyclerView.Adapter
{
    /**
     * Must be an Activity: bindItemView casts it to read the display metrics.
     */
    private Context context;

    private List<Book> books;
    private String seriesTitle;
    private List<BookModel> bookModels;

    public BookItemAdapter(Context context, List<BookModel> bookModels)
    {
        this.context = context;
        this.bookModels = bookModels;
    }

    public BookItemAdapter(List<Book> books, Context context, String seriesTitle)
    {
        this.context = context;
        this.books = books;
        this.seriesTitle = seriesTitle;
    }

    /**
     * Does not notify the list; callers must call notifyDataSetChanged afterwards, as
     * BookViewGroup does.
     */
    public void setBooks(List<Book> books)
    {
        this.books = books;
    }

    // shows at most 8 books
    @Override
    public int getItemCount()
    {
        // For example, 5 books give a count of 5 and 12 books give 8, so positions never exceed 7.
        if (books.size() < 8)
        {
            return books.size();
        }
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is ignored; every row is the same kind of card.
        return createItemViewHolder(parent, viewType);
    }

    public BookItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // The series title is handed to each card so its details screen can receive it.
        BookItemView itemView = new BookItemView(context, seriesTitle);
        return new BookItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates BookItemViewHolder.
        bindItemView((BookItemViewHolder) holder, position);
    }

    public void bindItemView(BookItemViewHolder holder, int position)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Integer division: a 1080-pixel-wide screen gives 10, and a 1920-pixel-high one gives 19.
        int onePercentWidth = displayMetrics.widthPixels / 100;
        int onePercentHeight = displayMetrics.heightPixels / 100;

        // cover is 35% of the screen height with a 320:440 aspect ratio
        holder.bookItemView.getBookImageView().getLayoutParams().height = onePercentHeight * 35;
        // With onePercentHeight 19, the height is 665 and the width is 665 * 320 / 440 = 483 after
        // integer division.
        holder.bookItemView.getBookImageView().getLayoutParams().width = holder.bookItemView.getBookImageView().getLayoutParams().height * 320 / 440;
        // The card keeps this Book for the intent it builds when its cover is tapped.
        holder.bookItemView.setBook(books.get(position));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // onePercentWidth * 2 / 2 is just onePercentWidth. With 10 px, position 0 gets left 10 and
        // right 20, position 7 gets left 20 and right 10, and the rest get 10 on both sides. With
        // fewer than eight books, the last card takes the default margins.
        switch (position)
        {
            case 0:
                layoutParams.setMargins(onePercentWidth * 2 / 2,
                        0,
                        onePercentWidth * 2,
                        0);
                break;

            case 7:
                layoutParams.setMargins(onePercentWidth * 2,
                        0,
                        onePercentWidth * 2 / 2,
                        0);
                break;

            default:
                layoutParams.setMargins(onePercentWidth * 2 / 2,
                        0,
                        onePercentWidth * 2 / 2,
                        0);
        }
        // A fresh LayoutParams on every bind overwrites whatever margins a recycled card had.
        holder.bookItemView.getMainLayout().setLayoutParams(layoutParams);

        // The token is read again on each bind under the key "TOKEN", so a refreshed token is used
        // by the next cover loaded.
        TokenPreferences tokenPreferences = new TokenPreferences(context);
        // The URL carries the book id. Glide's default cache key for a GlideUrl is the URL string,
        // so the header does not affect caching.
        GlideUrl glideUrl =
                new GlideUrl("https://api.library.example/api/book/GetImageBookAsync?bookid=" + books.get(position).getId(),
                        new LazyHeaders.Builder()
                                .addHeader("Authorization", "bearer " + tokenPreferences.getString("TOKEN"))
                                .build());

        RequestOptions requestOptions = new RequestOptions();
        // Center-crop fills the frame sized above and trims whatever overflows the 320:440 box.
        requestOptions.centerCrop();
        // Loading into a recycled view cancels that view's earlier request, so a fast scroll
        // cannot leave another book's cover in place.
        Glide.with(context).load(glideUrl).apply(requestOptions).into(holder.bookItemView.bookImageView);
        holder.bookItemView.getBookTextView().setText(books.get(position).getTitle());
    }

    /**
     * Holds the card so bindItemView can reach its views without casting itemView.
     */
    public class BookItemViewHolder extends RecyclerView.ViewHolder
    {
        BookItemView bookItemView;
        public BookItemViewHolder(BookItemView bookItemView)
        {
            super(bookItemView);
            this.bookItemView = bookItemView;
        }
    }
}
