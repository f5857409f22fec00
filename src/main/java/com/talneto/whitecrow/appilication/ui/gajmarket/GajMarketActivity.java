/*
 * Shows a web page inside the app, using the URL passed in the launching intent's extra. Before
 * the load, the WebView is set up with JavaScript, a wide viewport and overview mode. A progress
 * dialog covers the first load, each load error shows a toast, and links keep loading in the same
 * view.
 */
package com.talneto.whitecrow.appilication.ui.gajmarket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.util.TokenPreferences;

public class GajMarketActivity extends BaseDrawerActivity {

    @BindView(R.id.web_view)
    protected WebView mWebview;
    @BindView(R.id.retry_text_view)
    protected TextView retryTextView;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    private TokenPreferences tokenPreferences;


    /**
     * These settings are applied before loadUrl so the first page renders with them. A wide
     * viewport together with overview mode zooms out so the page fits the screen width.
     */
    private void loadMarketPage(String marketUrl) {
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا منتظر باشید...");
        // The dialog is shown once per call and dismissed at the first finished page; later page
        // finishes find it already closed.
        progressDialog.show();
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                String code = url.substring(url.lastIndexOf("code=") + 5);
                boolean hasCode = url.contains("code=");
            }


            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Each load error shows a short toast with the WebView's description of the error.
                Toast.makeText(GajMarketActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every link inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        mWebview.loadUrl(marketUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaj_market);
        // Binding must come after setContentView so the annotated views exist, and loadMarketPage
        // uses mWebview.
        ButterKnife.bind(this);
        tokenPreferences = new TokenPreferences(this);
        Intent intent = getIntent();
        // The URL is read only from this extra, and no default is supplied.
        String marketUrl = intent.getStringExtra("GAJ_MARKET_URL_INTENT_TAG");
        loadMarketPage(marketUrl);
    }
}
