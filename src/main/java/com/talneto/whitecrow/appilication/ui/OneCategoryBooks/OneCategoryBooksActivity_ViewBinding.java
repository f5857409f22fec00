/*
 * Connects an OneCategoryBooksActivity to its layout. The constructor looks up each required view
 * in source by id, assigns it to the matching activity field, and attaches click listeners to the
 * two back controls. unbind reverses this by nulling those fields and removing the listeners. It
 * may run only once: target is cleared first, so a second call throws IllegalStateException. The
 * two clicked views are kept only so that unbind can detach their listeners.
 */
package com.talneto.whitecrow.appilication.ui.OneCategoryBooks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class OneCategoryBooksActivity_ViewBinding implements Unbinder {
    private OneCategoryBooksActivity target;

    private View backButtonView;

    private View backButtonHelperView;

    public OneCategoryBooksActivity_ViewBinding(final OneCategoryBooksActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, naming the field in its message. Every field here must therefore exist in
        // the layout.
        target.userProfileTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_text_view, "field 'userProfileTextView'", TextView.class);
        target.downloadsTextView = Utils.findRequiredViewAsType(source, R.id.downloads_text_view, "field 'downloadsTextView'", TextView.class);
        target.aboutUsTextView = Utils.findRequiredViewAsType(source, R.id.about_us_text_view, "field 'aboutUsTextView'", TextView.class);
        target.contactUsTextView = Utils.findRequiredViewAsType(source, R.id.contact_us_text_view, "field 'contactUsTextView'", TextView.class);
        target.homeTextView = Utils.findRequiredViewAsType(source, R.id.home_text_view, "field 'homeTextView'", TextView.class);
        target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.user_profile_image_view, "field 'userProfileImageView'", ImageView.class);
        target.downloadsImageView = Utils.findRequiredViewAsType(source, R.id.downloads_image_view, "field 'downloadsImageView'", ImageView.class);
        target.aboutUsImageView = Utils.findRequiredViewAsType(source, R.id.about_us_image_view, "field 'aboutUsImageView'", ImageView.class);
        target.contactUsImageView = Utils.findRequiredViewAsType(source, R.id.contact_us_image_view, "field 'contactUsImageView'", ImageView.class);
        target.homeImageView = Utils.findRequiredViewAsType(source, R.id.home_image_view, "field 'homeImageView'", ImageView.class);
        target.gridRecyclerView = Utils.findRequiredViewAsType(source, R.id.grid_recycler_view, "field 'gridRecyclerView'", RecyclerView.class);
        target.oneCategoryTextView = Utils.findRequiredViewAsType(source, R.id.one_category_title_text_view, "field 'oneCategoryTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_button_image_view, "method 'onBackButtonClicked'");
        backButtonView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after an earlier one, so
        // a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
        // The helper layout is a second touch target that also finishes the activity.
        view = Utils.findRequiredView(source, R.id.back_button_helper_layout, "method 'onBackButtonHelperLayoutClicked'");
        backButtonHelperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonHelperLayoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OneCategoryBooksActivity target = this.target;
        // Checked before anything is cleared, so a repeated unbind fails without touching the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userProfileTextView = null;
        target.downloadsTextView = null;
        target.aboutUsTextView = null;
        target.contactUsTextView = null;
        target.homeTextView = null;
        target.userProfileImageView = null;
        target.downloadsImageView = null;
        target.aboutUsImageView = null;
        target.contactUsImageView = null;
        target.homeImageView = null;
        target.gridRecyclerView = null;
        target.oneCategoryTextView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        backButtonHelperView.setOnClickListener(null);
        backButtonHelperView = null;
    }
}
