package com.talneto.whitecrow.appilication.ui.authorize.newlogin;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.talneto.whitecrow.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
    private NewLoginActivity target;

    private View retryView;

    public NewLoginActivity_ViewBinding(NewLoginActivity target, View view) {
        this.target = target;

        target.mWebview = b_2.a(view, R.id.web_view, "field 'mWebview'", WebView.class);
        View view1;
        view1 = b_2.a(view, R.id.retry_text_view, "field 'retryTextView' and method 'onRetryTextClicked'");
        target.retryTextView = b_2.b(view1, R.id.retry_text_view, "field 'retryTextView'",
                TextView.class);
        retryView = view1;
        view1.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onRetryTextClicked();
            }
        });
        target.progressBar = b_2.a(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }
}
