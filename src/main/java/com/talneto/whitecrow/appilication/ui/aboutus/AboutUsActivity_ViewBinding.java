/*
 * Connects AboutUsActivity's annotated fields and its back-button handler to the views of a given
 * layout, and undoes that on unbind. The constructor looks up each id in the source view, casts
 * the view to the field's type and stores it on the target. It then attaches a debouncing click
 * listener to the back icon that calls onBackImageViewClicked. unbind clears every field and the
 * listener, and may run only once.
 */
package com.talneto.whitecrow.appilication.ui.aboutus;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

/**
 * Written by hand in the form ButterKnife 8.8.1 generates (the annotation processor is not run).
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is what marks the binding as cleared.
     */
    private AboutUsActivity target;
    /**
     * Kept only so unbind can remove its click listener.
     */
    private View backButtonImageView;

    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name appears in that error message.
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
        backButtonImageView = view;
        // DebouncingOnClickListener ignores further taps on debounced views until the main loop
        // runs again, so a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackImageViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the check above.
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
        target.mainTitleTextView = null;

        // Removing the listener drops its hold on the activity through the captured target.
        backButtonImageView.setOnClickListener(null);
        backButtonImageView = null;
    }
}
