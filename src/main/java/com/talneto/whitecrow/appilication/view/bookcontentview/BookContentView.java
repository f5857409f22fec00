/*
 * A full-width row that inflates its item layout into itself and binds five child views through
 * ButterKnife, keeping the list of content models it was built with. Callers fill the icon, texts
 * and download parts through the getters. The class stores the model list and returns it
 * unchanged, without reading it itself. onClick only writes a log line.
 */
package com.talneto.whitecrow.appilication.view.bookcontentview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.business.model.ContentModel;

import java.util.List;

public class BookContentView extends LinearLayout implements View.OnClickListener
{
    @BindView(R.id.download_image_view)
    protected ImageView downloadImageView;

    @BindView(R.id.content_text_view)
    protected TextView contentTextView;

    @BindView(R.id.download_text_view)
    protected TextView downloadTextView;

    @BindView(R.id.icon_image_view)
    protected ImageView iconImageView;

    @BindView(R.id.root_layout)
    protected RelativeLayout rootLayout;

    /**
     * Kept from the constructor, although init works from its own parameter instead.
     */
    private Context context;
    private List<ContentModel> contentModels;

    public BookContentView(Context context, List<ContentModel> contentModels)
    {
        super(context);
        this.context = context;
        this.contentModels = contentModels;
        // A row is as wide as its list, whose layout manager would otherwise wrap it.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        init(context);
    }

    private void init(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the inflated children to this view, so the ids
        // looked up by bind are found inside this row.
        inflater.inflate(R.layout.view_book_content_item, this);
        // Must follow inflation: bind fills the five protected fields and fails with
        // IllegalStateException if any id or view type is missing from the layout.
        ButterKnife.bind(this);
    }

    public List<ContentModel> getContentModels()
    {
        // Returns the list given to the constructor, not a copy.
        return contentModels;
    }

    public TextView getContentTextView()
    {
        // This getter and the ones below return the bound views, or null once the binding has been
        // unbound.
        return contentTextView;
    }

    public ImageView getDownloadImageView()
    {
        return downloadImageView;
    }

    public TextView getDownloadTextView()
    {
        return downloadTextView;
    }

    public ImageView getIconImageView()
    {
        return iconImageView;
    }

    public RelativeLayout getRootLayout()
    {
        return rootLayout;
    }

    @Override
    public void onClick(View v)
    {
        Log.i("TAG", "onClick: ");
    }
}
