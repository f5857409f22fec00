/*
 * Fills RegisterFragment's five view fields from the inflated layout and routes clicks on
 * register_text_view to onRegisterTextViewClicked. The constructor keeps that view in
 * registerTextViewHolder so that unbind, after nulling the fragment's fields, can remove the
 * listener. A second unbind throws because target is already null.
 */
package com.talneto.whitecrow.appilication.ui.authorize.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.view.CustomizedEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    /**
     * Kept only so that unbind can detach the click listener set in the constructor.
     */
    private View registerTextViewHolder;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        target.registerTitleTextView = Utils.findRequiredViewAsType(source, R.id.register_title_text_view, "field 'registerTitleTextView'", TextView.class);
        target.firstNameCustomizedEditText = Utils.findRequiredViewAsType(source, R.id.first_name_customized_edit_text, "field 'firstNameCustomizedEditText'", CustomizedEditText.class);
        target.lastNameCustomizedEditText = Utils.findRequiredViewAsType(source, R.id.last_name_customized_edit_text, "field 'lastNameCustomizedEditText'", CustomizedEditText.class);
        target.passwordCustomizedEditText = Utils.findRequiredViewAsType(source, R.id.password_customized_edit_text, "field 'passwordCustomizedEditText'", CustomizedEditText.class);
        View view;
        // register_text_view is looked up once as a plain View and then cast, because it serves as
        // both a field and a click source. A missing view or a wrong type throws.
        view = Utils.findRequiredView(source, R.id.register_text_view, "field 'registerTextView' and method 'onRegisterTextViewClicked'");
        target.registerTextView = Utils.castView(view, R.id.register_text_view, "field 'registerTextView'", TextView.class);
        registerTextViewHolder = view;
        // The debouncing listener ignores repeat clicks until it resets, so a burst of taps starts
        // HomeActivity once.
        registerTextViewHolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRegisterTextViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerTitleTextView = null;
        target.firstNameCustomizedEditText = null;
        target.lastNameCustomizedEditText = null;
        target.passwordCustomizedEditText = null;
        target.registerTextView = null;

        // Clearing the listener drops the view's reference to the anonymous listener, which itself
        // holds target.
        registerTextViewHolder.setOnClickListener(null);
        registerTextViewHolder = null;
    }
}
