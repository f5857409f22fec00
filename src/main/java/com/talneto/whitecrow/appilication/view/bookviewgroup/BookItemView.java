/*
 * A card with one book's cover and title that inflates its layout into itself and binds three
 * children. The adapter sets its size, margins, image, text and Book. A tap on the cover, when a
 * network is available, opens BookDetailsActivity with the book id, book title and series title.
 * The cover and title animate across as shared elements.
 */
package com.talneto.whitecrow.appilication.view.bookviewgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.BookDetails.BookDetailsActivity;
import com.talneto.whitecrow.business.model.Book;
import com.talneto.whitecrow.util.NetworkUtil;

public class BookItemView extends LinearLayout implements View.OnClickListener
{
    private Book book;
    @BindView(R.id.book_text_view)
    protected TextView bookTextView;

    @BindView(R.id.book_image_view)
    protected ImageView bookImageView;

    @BindView(R.id.layout)
    protected LinearLayout mainLayout;
    private int type;
    private String seriesTitle;
    private Context context;

    public BookItemView(Context context, String seriesTitle)
    {
        super(context);
        // init also assigns context, so the field is set before any click can arrive.
        init(context);
        this.context = context;
        this.seriesTitle = seriesTitle;
    }

    /**
     * Needs setBook to have run, or book is null and this throws NullPointerException. The context
     * must also be an Activity, or a cast below throws ClassCastException.
     */
    private void startDetailsActivity()
    {
        Intent intent = new Intent(getContext(), BookDetailsActivity.class);
        // The extras use these literal keys, so any reader of the intent must use the same
        // strings.
        intent.putExtra("ID", book.getId());
        intent.putExtra("BOOK_TITLE", book.getTitle());
        intent.putExtra("SERIES_TITLE_INTENT_TAG", seriesTitle);

        //get transition name from string
        Pair<View, String> coverPair = Pair.create(bookImageView, getContext().getString(R.string.book_image_transition));
        // The transition names come from string resources; the shared-element animation only
        // matches when the details screen's views carry the same names.
        Pair<View, String> titlePair = Pair.create(bookTextView, getContext().getString(R.string.book_name_transition));

        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation((Activity) context, coverPair, titlePair);

        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), bookImageView, ViewCompat.getTransitionName(bookImageView));

        // The options bundle makes the cover and title animate into the new screen instead of a
        // plain activity start.
        getContext().startActivity(intent, options.toBundle());
    }

    private void init(Context context)
    {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated straight into this LinearLayout, which becomes the parent of the bound views.
        inflater.inflate(R.layout.view_book_item, this);

        ButterKnife.bind(this);
    }

    public ImageView getBookImageView()
    {
        return bookImageView;
    }

    public TextView getBookTextView()
    {
        return bookTextView;
    }

    @OnClick(R.id.book_image_view)
    protected void onBookImageViewClicked()
    {
        if (NetworkUtil.isNetworkAvailable(context))
            startDetailsActivity();
    }

    @Override
    public void onClick(View v)
    {
        // Only logs.
        Log.i("TAG", "onClick: ");
    }

    public LinearLayout getMainLayout()
    {
        return mainLayout;
    }

    public void setBook(Book book)
    {
        this.book = book;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }
}
