/*
 * Binds NewLoginActivity's web view, retry text and progress bar by id, and routes taps on the
 * retry text to onRetryTextClicked; unbind clears all of these again.
 */
package com.talneto.whitecrow.appilication.ui.authorize.newlogin;

import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
    private NewLoginActivity target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View retryView;

    public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebview'", WebView.class);
        View view;
        // Throws if the layout lacks this id; the one view both fills retryTextView and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.retry_text_view, "field 'retryTextView' and method 'onRetryTextClicked'");
        target.retryTextView = Utils.castView(view, R.id.retry_text_view, "field 'retryTextView'",
                TextView.class);
        retryView = view;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap starts only one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryTextClicked();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewLoginActivity target = this.target;
        // A second unbind fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and the listener lets the activity and the views be released
        // separately.
        target.mWebview = null;
        target.retryTextView = null;
        target.progressBar = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
