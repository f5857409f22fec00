/*
 * Fills the activity's annotated view fields from a root view and clears them again on unbind. The
 * constructor looks up each view by id and requires it to be present and of the declared type,
 * failing otherwise. unbind sets the activity reference to null before clearing the fields, so a
 * second call throws instead of running again.
 */
package com.talneto.whitecrow.appilication.ui.gajmarket;

import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class GajMarketActivity_ViewBinding implements Unbinder {
    private GajMarketActivity activity;


    public GajMarketActivity_ViewBinding(GajMarketActivity target, View view) {
        this.activity = target;
        target.mWebview = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebview'",
                WebView.class);
        target.retryTextView = Utils.findRequiredViewAsType(view, R.id.retry_text_view, "field 'retryTextView'",
                TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'",
                ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GajMarketActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mWebview = null;
        target.retryTextView = null;
        target.progressBar = null;
    }
}
