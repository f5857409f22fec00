/*
 * Connects an AllDownloadsStickyActivity to its layout: the constructor fills fourteen view fields
 * from source, including the drawer and the RecyclerView, and attaches click listeners to two back
 * targets that call onBackButtonClicked and onBackButtonHelperLayout. unbind detaches both
 * listeners and makes the binding single-use.
 */
package com.talneto.whitecrow.appilication.ui.downloads.stickyheader;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class AllDownloadsStickyActivity_ViewBinding implements Unbinder {
    private AllDownloadsStickyActivity target;
    private View backButtonImageView;
    private View backButtonHelperLayout;

    public AllDownloadsStickyActivity_ViewBinding(final AllDownloadsStickyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the quoted field when the id is absent or the
        // view has another type, so every field is non-null once the constructor returns.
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
        target.allDownloadsRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_downloads_recycler_view, "field 'allDownloadsRecyclerView'", RecyclerView.class);
        target.allDownloadsMainTitleTextView = Utils.findRequiredViewAsType(source, R.id.all_downloads_main_title, "field 'allDownloadsMainTitleTextView'", TextView.class);
        target.emptyDownloadsTextView = Utils.findRequiredViewAsType(source, R.id.empty_downloads_text_view, "field 'emptyDownloadsTextView'", TextView.class);
        // This drawer field is the one onBackPressed checks before leaving the screen.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        // The local view variable is reused for both click targets; each target is also stored in
        // its own field so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.back_button_image_view, "method 'onBackButtonClicked'");
        backButtonImageView = view;
        // Debouncing drops repeat clicks that arrive in quick succession, so a double tap does not
        // call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClicked();
            }
        });
        // Same wiring for the helper layout, the second back target.
        view = Utils.findRequiredView(source, R.id.back_button_helper_layout, "method 'onBackButtonHelperLayout'");
        backButtonHelperLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonHelperLayout();
            }
        });
    }

    public void unbind() {
        // Once target is null the binding is spent, and another call throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Both listeners are removed so the views no longer call into the activity; the view
        // fields set on the activity are left as they are.
        this.backButtonImageView.setOnClickListener(null);
        this.backButtonImageView = null;
        this.backButtonHelperLayout.setOnClickListener(null);
        this.backButtonHelperLayout = null;
    }
}
