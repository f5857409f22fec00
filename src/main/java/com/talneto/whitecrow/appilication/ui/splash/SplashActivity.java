/*
 * Shows a splash screen with the welcome text in a bundled font and a growing logo, then after two
 * seconds decides where the user goes. With a network, openNextScreen picks the login screen, the
 * home screen, or an asynchronous token refresh, based on what TokenPreferences holds. Offline, a
 * stored authorization header leads to the downloads screen. Otherwise a retry text appears, and
 * tapping it runs the same decision again.
 */
package com.talneto.whitecrow.appilication.ui.splash;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.UselessLoginActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.TimeUtil;
import com.talneto.whitecrow.util.TokenPreferences;

public class SplashActivity extends BaseDrawerActivity {

    @BindView(R.id.logo_image_view)
    protected ImageView logoImageView;
    @BindView(R.id.retry_text_view)
    protected TextView retryTextView;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.welcome_text_view)
    protected TextView welcomeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(SplashActivity.this);

        // The font must exist under assets/fonts, because Typeface.createFromAsset throws when the
        // asset is missing.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/Vazir-Bold.ttf");
        welcomeTextView.setTypeface(myCustomFont);


        // The logo scales to 130% over 1.5 s with an overshoot, so the animation finishes before
        // the 2 s routing delay fires.
        logoImageView.animate().scaleX(1.3f).scaleY(1.3f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(1500).start();


        // The Handler is created on the main thread inside onCreate, so run() and the view changes
        // it makes execute on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedToNextScreen();
            }
        }, 2000);
    }

    /**
     * The network check comes first, so the stored header only matters when the device is offline.
     */
    private void proceedToNextScreen() {

        if (NetworkUtil.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.INVISIBLE);
            // finish() only schedules the end of this activity, so openNextScreen can still start
            // activities afterwards, including from the later refresh callback.
            finish();
            openNextScreen();
        } else if ((new TokenPreferences(SplashActivity.this)).getAuthorizationHeader(SplashActivity.this) != null) {
            AllDownloadsStickyActivity.start(this);
            finish();
        } else {
            // With no network and no header, the user stays here, and the retry text is the only
            // way forward.
            retryTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.retry_text_view)
    protected void onRetryTextViewClicked() {
        proceedToNextScreen();
    }

    private void openNextScreen() {

        Intent intent;
        final TokenPreferences tokenPreferences = new TokenPreferences(SplashActivity.this);
        String token = tokenPreferences.getString("TOKEN");

        // An empty stored token sends the user to UselessLoginActivity.
        if (token.equals("") || token.length() <= 0) {
            intent = new Intent(SplashActivity.this, UselessLoginActivity.class);
        } else {

            TimeUtil.nowMillis();
            tokenPreferences.getTokenExpireTime();

            if (tokenPreferences.isTokenValid()) {
                intent = new Intent(SplashActivity.this, HomeActivity.class);
            } else {
                ApiClient<TokenModel> apiClient = new ApiClient<>();
                tokenPreferences.getString("REFRESH_TOKEN");
                // The refresh call is asynchronous. A non-null result is saved and opens
                // HomeActivity, and a null result opens NewLoginActivity. responseCode is not
                // used.
                apiClient.refreshToken(tokenPreferences.getString("REFRESH_TOKEN"), new ApiClient.TokenCallback() {
                    @Override
                    public void onToken(TokenModel result, int responseCode) {
                        if (result != null) {
                            tokenPreferences.saveToken(result);
                            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                            startActivity(intent);
                        } else {
                            NewLoginActivity.start(SplashActivity.this);
                        }
                    }
                });
                return;
            }
        }
        startActivity(intent);
    }
}
