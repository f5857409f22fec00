/*
 * Binds UselessLoginActivity's welcome text and progress bar by id and sends taps on the enter
 * view to onEnterTextView; unbind clears both fields and the listener.
 */
package com.talneto.whitecrow.appilication.ui.authorize.newlogin;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class UselessLoginActivity_ViewBinding implements Unbinder {
    private UselessLoginActivity target;

    /**
     * Only this listener holder is kept, because the enter view has no matching field in the
     * activity.
     */
    private View enterView;

    public UselessLoginActivity_ViewBinding(UselessLoginActivity target, View source) {
        this.target = target;
        target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_text_view, "field 'welcomeTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        View view;
        // Throws if the layout has no enter view.
        view = Utils.findRequiredView(source, R.id.enter_text_view, "method 'onEnterTextView'");
        enterView = view;
        // Ignores a tap that follows another too closely, so a double tap runs onEnterTextView
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnterTextView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UselessLoginActivity target = this.target;
        // A second call fails here, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.welcomeTextView = null;
        target.progressBar = null;

        enterView.setOnClickListener(null);
        enterView = null;
    }
}
