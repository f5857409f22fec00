/*
 * Shows a welcome screen whose text uses a bold font from the app's assets. Tapping the enter view
 * opens the web sign-in when a network is available. When offline, it shows the no-internet toast
 * and opens the downloads screen if an authorization header is already stored; otherwise the user
 * stays on this screen.
 */
package com.talneto.whitecrow.appilication.ui.authorize.newlogin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.TokenPreferences;

public class UselessLoginActivity extends BaseDrawerActivity {


    @BindView(R.id.welcome_text_view)
    protected TextView welcomeTextView;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    private TokenPreferences tokenStorage;


    @OnClick(R.id.enter_text_view)
    protected void onEnterTextView() {
        // The bar is shown and then hidden again within the same call, because proceed runs
        // synchronously.
        progressBar.setVisibility(View.VISIBLE);
        proceed();
    }

    private void proceed() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Finishing removes this screen, so pressing back on the login page does not return to
            // it.
            finish();
            NewLoginActivity.start(this);
        } else {
            NetworkUtil.showNoInternetToast(this);
            if (tokenStorage.getAuthorizationHeader(this) != null) {
                AllDownloadsStickyActivity.start(this);
            }
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useless_login);
        ButterKnife.bind(this);
        // Must exist before any tap, because proceed reads the stored header when there is no
        // network.
        tokenStorage = new TokenPreferences(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Vazir-Bold.ttf");
        welcomeTextView.setTypeface(typeface);
    }
}
