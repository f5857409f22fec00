/*
 * Connects a ContactUsActivity to its layout: the constructor finds each required view under
 * source, stores it in the matching activity field and attaches a click listener to the back
 * button that calls onBackImageViewClicked. unbind undoes the click wiring and makes the binding
 * single-use.
 */
package com.talneto.whitecrow.appilication.ui.contactus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;
    private View backButtonImageView;

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the quoted field when the id is missing or the
        // view is not of the given type, so a layout change surfaces at bind time instead of as a
        // later null.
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
        target.mainTitleTextView = Utils.findRequiredViewAsType(source, R.id.main_title_text_view, "field 'mainTitleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_button_image_view, "method 'onBackImageViewClicked'");
        // Kept so unbind can detach the listener later; the activity has no field for this view.
        backButtonImageView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackImageViewClicked();
            }
        });
    }

    public void unbind() {
        // A null target marks a spent binding, so a second call throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the back button listener is cleared; the view fields already assigned on the
        // activity keep their references.
        this.backButtonImageView.setOnClickListener(null);
        this.backButtonImageView = null;
    }
}
