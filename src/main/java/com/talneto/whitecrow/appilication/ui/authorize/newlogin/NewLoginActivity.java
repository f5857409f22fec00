/*
 * Runs a code-based sign-in inside a WebView. loadLoginPage opens the authorize page, and its
 * WebViewClient checks every finished page; once a URL contains "code=", that code goes to
 * requestToken. requestToken exchanges the code through AccountApi on a background thread, then on
 * the main thread stores the token in TokenPreferences and opens HomeActivity. Any failure shows
 * the retry text, and tapping it runs checkConnectionAndLoad. onCreate must bind the views and
 * create tokenStorage before the page loads, because every later step uses them.
 */
package com.talneto.whitecrow.appilication.ui.authorize.newlogin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.api.AccountApi;
import com.talneto.whitecrow.business.api.CatalogApi;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.TokenPreferences;

import retrofit2.Response;

public class NewLoginActivity extends BaseDrawerActivity {

    @BindView(R.id.web_view)
    protected WebView mWebview;
    @BindView(R.id.retry_text_view)
    protected TextView retryTextView;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    /**
     * Created in onCreate; the token callback writes to it and the offline check reads the stored
     * authorization header from it.
     */
    private TokenPreferences tokenStorage;
    /**
     * A new dialog is created on each loadLoginPage call; it is dismissed when a page finishes or
     * when the activity is destroyed.
     */
    private ProgressDialog progressDialog;


    /**
     * No extras are passed, so the authorize address loaded on creation is always the fixed one.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NewLoginActivity.class));
    }

    /**
     * The call is subscribed on the io scheduler so the network request stays off the main thread,
     * and observed on the main thread because the callbacks change views and start activities.
     */
    private void requestToken(String code) {
        ApiClient<AccountApi> apiClient = new ApiClient<>("https://accounts.service.example");
        apiClient.createService(CatalogApi.class);
        AccountApi accountApi = apiClient.createService(AccountApi.class);
        accountApi.exchangeCodeForToken("YOUR_CLIENT_ID", "authorization_code", code, "https://api.service.example/api/Account/Callback")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TokenModel>>() {
                    // Set once the response's token is stored; onComplete opens home only then.
                    private boolean tokenSaved;

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("RETRO", "onSubscribe: ");
                    }

                    // A null body stores nothing and leaves tokenSaved false, which onComplete
                    // then treats as a failure.
                    public void onTokenReceived(Response<TokenModel> response) {
                        Log.i("RETRO", "onSubscribe: ");
                        TokenModel token = response.body();
                        if (token != null) {
                            tokenStorage.saveToken(token);
                            tokenSaved = true;
                            tokenStorage.getString("TOKEN");
                            Log.i("TAG", "onNext: ");
                        }
                    }

                    // Reached from RxJava when the call fails and from onComplete when no token
                    // was stored, so in both cases the user sees the no-internet toast and the
                    // retry text.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("RETRO", "onSubscribe: ");
                        NetworkUtil.showNoInternetToast(NewLoginActivity.this);
                        retryTextView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Response<TokenModel> response) {
                        onTokenReceived(response);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("RETRO", "onSubscribe: ");
                        // RxJava does not call onComplete after onError, so this branch only
                        // covers a call that finished without a usable token.
                        if (!tokenSaved) {
                            // A failed or empty response stored no token: handled as an error.
                            onError(new IllegalStateException("No token in the response"));
                            return;
                        }
                        // Finishing removes the login screen, so pressing back on the home screen
                        // does not return here.
                        finish();
                        HomeActivity.start(NewLoginActivity.this);
                    }
                });

    }

    private void loadLoginPage(String url) {
        // JavaScript is turned on for the login page, and the wide viewport with overview mode
        // fits the page to the screen width.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا منتظر باشید...");
        progressDialog.show();
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String currentUrl) {
                progressBar.setVisibility(View.GONE);
                // Every finished page reaches this line, but only the first one dismisses the
                // dialog; later pages find it already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Takes everything after the last "code=" up to the end of the URL, so a URL
                // ending in "?code=abc" gives "abc"; the token request starts only when the URL
                // really contains "code=".
                String code = currentUrl.substring(currentUrl.lastIndexOf("code=") + 5);
                if (currentUrl.contains("code=")) {
                    requestToken(code);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Shows the WebView's error description and hides the bar, but leaves the retry
                // text hidden.
                Toast.makeText(NewLoginActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, so the redirect to the callback stays
                // inside it and onPageFinished sees the URL that holds the code.
                view.loadUrl(url);
                return true; // then it is not handled by default action
            }

        });
        mWebview.loadUrl(url);
    }

    private void checkConnectionAndLoad() {
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadLoginPage("https://accounts.service.example/api/OAuth/Authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https%3A%2F%2Fapi.service.example%2Fapi%2FAccount%2FCallback");
        } else {
            progressBar.setVisibility(View.GONE);
            // When offline with a stored authorization header, the downloads screen opens instead
            // of the retry text.
            if (tokenStorage.getAuthorizationHeader(this) != null) {
                AllDownloadsStickyActivity.start(this);
            } else {
                retryTextView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_login);
        // Binding has to come before loadLoginPage, which uses mWebview and progressBar.
        ButterKnife.bind(this);
        tokenStorage = new TokenPreferences(this);
        // If an exception from loadLoginPage has a message containing "webview", a toast is shown;
        // any other exception is ignored and the screen stays as it is.
        try {
            loadLoginPage("https://accounts.service.example/api/OAuth/Authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https%3A%2F%2Fapi.service.example%2Fapi%2FAccount%2FCallback");
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("webview")) {
                Toast.makeText(this, "دستگاه شما از web view پشتیبانی نمی کند", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity; the null check
        // covers an activity destroyed before loadLoginPage created the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.retry_text_view)
    protected void onRetryTextClicked() {
        checkConnectionAndLoad();
    }
}
