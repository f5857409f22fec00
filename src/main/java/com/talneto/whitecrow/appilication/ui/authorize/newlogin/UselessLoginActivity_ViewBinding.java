package com.talneto.whitecrow.appilication.ui.authorize.newlogin;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.talneto.whitecrow.R;

public class UselessLoginActivity_ViewBinding implements Unbinder {
    private UselessLoginActivity target;

    private View enterView;

    public UselessLoginActivity_ViewBinding(UselessLoginActivity target, View view) {
        this.target = target;
        target.welcomeTextView = b_2.a(view, R.id.welcome_text_view, "field 'welcomeTextView'", TextView.class);
        target.progressBar = b_2.a(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        View view1;
        view1 = b_2.a(view, R.id.enter_text_view, "method 'onEnterTextView'");
        enterView = view1;
        view1.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onEnterTextView();
            }
        });
    }
}
