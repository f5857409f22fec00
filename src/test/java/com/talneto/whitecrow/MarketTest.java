/*
 * Starts the market screen with a book URL under GAJ_MARKET_URL_INTENT_TAG. It checks that the
 * WebView loads exactly that URL while a wait dialog shows, and that the dialog is dismissed once
 * the WebViewClient reports the page as finished.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.talneto.whitecrow.appilication.ui.gajmarket.GajMarketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** GajMarketActivity, started the way BookDetailsActivity starts it with a book's purchase URL. */
public class MarketTest extends AppTest {

    @Test
    public void loadsGivenUrlAndDismissesWaitDialogWhenPageFinishes() {
        String url = "https://market.example/books/101";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GajMarketActivity.class);
        intent.putExtra("GAJ_MARKET_URL_INTENT_TAG", url);
        GajMarketActivity market = Robolectric.buildActivity(GajMarketActivity.class, intent).setup().get();

        WebView webView = market.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        // onPageFinished is called by hand because Robolectric's WebView never finishes a load by
        // itself.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(wait.isShowing());
    }
}
