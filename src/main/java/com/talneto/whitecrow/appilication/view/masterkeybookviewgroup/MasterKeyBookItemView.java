/*
 * Shows one book as an image with a title, and opens the book's details when the image is tapped.
 * Its fields are filled by MasterKeyBookItemView_ViewBinding, which also routes image clicks to
 * onBookImageViewClicked. The click starts BookDetailsActivity with a shared-element transition
 * for the image and the title. It also passes the value last given to setType, which is 0 if
 * setType was never called.
 */
package com.talneto.whitecrow.appilication.view.masterkeybookviewgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.BookDetails.BookDetailsActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;

public class MasterKeyBookItemView  extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor so the click handler can cast it to Activity; the view must
     * therefore be created with an Activity context.
     */
    private Context context;

    @BindView(R.id.book_image_view)
    protected ImageView bookImageView;

    /**
     * Sent to the details screen as an extra; stays 0 until setType is called.
     */
    private int type;

    @BindView(R.id.book_text_view)
    protected TextView bookTextView;

    @BindView(R.id.layout)
    protected LinearLayout mainLayout;

    public MasterKeyBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @OnClick(R.id.book_image_view)
    protected void onBookImageViewClicked() {
        // The cast means this view must be hosted inside a HomeActivity, or a ClassCastException
        // is thrown on click.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.
                        makeSceneTransitionAnimation( ((HomeActivity)(getContext())), bookImageView,
                                ViewCompat.getTransitionName(bookImageView));

        // Each pair ties a view to a transition name from string resources; the details screen has
        // to use the same names for the image and title to animate across.
        android.support.v4.util.Pair<View, String> bookImageViewPair = android.support.v4.util.Pair.create(
                bookImageView,
                getContext().getString(R.string.book_image_transition)
        );

        android.support.v4.util.Pair<View, String> bookGradeTextViewPair = android.support.v4.util.Pair.create(
                bookTextView,
                getContext().getString(R.string.book_name_transition)
        );


        // The two pairs are passed together, so both the image and the title move during the
        // transition.
        ActivityOptionsCompat optionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (Activity) context,
                        bookImageViewPair,
                        bookGradeTextViewPair);

        Intent intent = new Intent(getContext(), BookDetailsActivity.class);
        // The receiving activity must read this exact key; for example, after setType(3) it gets
        // 3.
        intent.putExtra("MASTERKEYBOOKTYPEINTENTTAG", type);
        getContext().startActivity(intent, optionsCompat.toBundle());
    }

    @Override
    public void onClick(View view) {
        Log.i("TAG", "onClick: ");
    }

    /**
     * Returns null until the binding has run and again after unbind.
     */
    public LinearLayout getMainLayout() {
        return mainLayout;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
