/*
 * Binds BookDetailsActivity to its layout in the ButterKnife style. The constructor looks up each
 * annotated view in source, assigns it to the activity's field, and attaches the four click
 * handlers through DebouncingOnClickListener. The four clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class BookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value is how a second unbind is detected.
     */
    private BookDetailsActivity target;

    /**
     * Each of these four fields holds a view that received a click listener, kept so unbind can
     * remove that listener.
     */
    private View backImageView;

    private View backHelperView;

    private View retryView;

    private View purchaseView;

    public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type. The quoted string names the field in that error message.
        target.userProfileTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_text_view, "field 'userProfileTextView'", TextView.class);
        target.downloadsTextView = Utils.findRequiredViewAsType(source, R.id.downloads_text_view, "field 'downloadsTextView'", TextView.class);
        target.aboutUsTextView = Utils.findRequiredViewAsType(source, R.id.about_us_text_view, "field 'aboutUsTextView'", TextView.class);
        target.contactUsTextView = Utils.findRequiredViewAsType(source, R.id.contact_us_text_view, "field 'contactUsTextView'", TextView.class);
        target.homeTextView = Utils.findRequiredViewAsType(source, R.id.home_text_view, "field 'homeTextView'", TextView.class);
        target.topBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.top_background_layout, "field 'topBackgroundLayout'", LinearLayout.class);
        target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.user_profile_image_view, "field 'userProfileImageView'", ImageView.class);
        target.downloadsImageView = Utils.findRequiredViewAsType(source, R.id.downloads_image_view, "field 'downloadsImageView'", ImageView.class);
        target.aboutUsImageView = Utils.findRequiredViewAsType(source, R.id.about_us_image_view, "field 'aboutUsImageView'", ImageView.class);
        target.contactUsImageView = Utils.findRequiredViewAsType(source, R.id.contact_us_image_view, "field 'contactUsImageView'", ImageView.class);
        target.homeImageView = Utils.findRequiredViewAsType(source, R.id.home_image_view, "field 'homeImageView'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        View view;
        // The retry view is both a field and a click target, so it is looked up once with
        // findRequiredView and then cast separately, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.retry_text_view, "field 'retryTextView' and method 'onRetryTextViewClicked'");
        target.retryTextView = Utils.castView(view, R.id.retry_text_view, "field 'retryTextView'", TextView.class);
        retryView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers the
        // target method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetryTextViewClicked();
            }
        });

        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'emptyTextView'", TextView.class);
        target.bookDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_details_list, "field 'bookDetailsRecyclerView'", RecyclerView.class);
        target.mainTitleTextView = Utils.findRequiredViewAsType(source, R.id.main_title_text_view, "field 'mainTitleTextView'", TextView.class);
        target.bookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'bookImageView'", ImageView.class);
        target.seriesTitleTextView = Utils.findRequiredViewAsType(source, R.id.series_title_text_view, "field 'seriesTitleTextView'", TextView.class);


        // The back arrow has only a click method bound and no field, so it is looked up without a
        // cast.
        view = Utils.findRequiredView(source, R.id.back_button_image_view, "method 'onBackImageViewClicked'");
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackImageViewClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.back_button_helper_layout, "method 'onBackButtonHelperLayout'");
        backHelperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackButtonHelperLayout();
            }
        });

        // The purchase layout, like the two back controls, is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.purchase_from_gaj_market_layout, "method 'onPurchaseFromGajMarketClicked'");
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPurchaseFromGajMarketClicked();
            }
        });

    }

    @Override
    public void unbind() {
        final BookDetailsActivity target = this.target;
        // A second call throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so the binding holds no reference to the activity
        // from this point on.
        this.target = null;
        target.userProfileTextView = null;
        target.downloadsTextView = null;
        target.aboutUsTextView = null;
        target.contactUsTextView = null;
        target.homeTextView = null;
        target.topBackgroundLayout = null;
        target.userProfileImageView = null;
        target.downloadsImageView = null;
        target.aboutUsImageView = null;
        target.contactUsImageView = null;
        target.homeImageView = null;
        target.progressBar = null;
        target.retryTextView = null;
        target.emptyTextView = null;
        target.bookDetailsRecyclerView = null;
        target.mainTitleTextView = null;
        target.bookImageView = null;
        target.seriesTitleTextView = null;

        // The listeners are removed so that these views stop referring to the activity through the
        // anonymous click handlers.
        retryView.setOnClickListener(null);
        retryView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
        backHelperView.setOnClickListener(null);
        backHelperView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
    }
}
