/*
 * Follows login from the welcome screen's enter button to the authorize page in NewLoginActivity's
 * WebView. Robolectric's WebView loads nothing, so the test fetches the authorize page over HTTP
 * without following redirects. It then hands the Location header to the WebViewClient's
 * onPageFinished and expects a code exchange that stores a token and opens home. The other tests
 * cover offline entry, which opens downloads when a token is stored, and a refused code, which
 * keeps the login screen open with its retry text.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.UselessLoginActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import com.talneto.whitecrow.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The welcome screen and the OAuth login in NewLoginActivity's WebView. */
public class LoginTest extends AppTest {

    private static UselessLoginActivity welcome() {
        return Robolectric.buildActivity(UselessLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UselessLoginActivity.class)).setup().get();
    }

    @Test
    public void enterLogsInThroughAuthorizePageAndOpensHome() throws Exception {
        UselessLoginActivity welcome = welcome();
        welcome.findViewById(R.id.enter_text_view).performClick();
        Intent next = TestSupport.nextStarted(1000);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, next).setup().get();
        WebView webView = login.findViewById(R.id.web_view);
        // The shadow only records the URL passed to loadUrl; nothing is rendered.
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page.startsWith("https://accounts.service.example/api/OAuth/Authorize?"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the Location header carrying the authorization code stays
        // readable.
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        assertTrue(redirect.contains("code="));
        // Plays the WebView finishing the redirect URL; from here the activity hides its wait
        // dialog and exchanges the code.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, redirect);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Up to 10000 ms is allowed for the exchange to finish and home to start.
        next = TestSupport.nextStarted(10000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertNotEquals("", TestSupport.prefs().getString("TOKEN", ""));
        // The stored expiry must lie more than 60 seconds after now, in the seconds
        // TimeUtil.nowSeconds uses.
        assertTrue(TestSupport.prefs().getLong("TOKEN_EXPIRE_TIME", -1) > TimeUtil.nowSeconds() + 60);
    }

    @Test
    public void offlineOpensDownloadsOnlyWithStoredToken() {
        // Network off with an unexpired token: enter shows the connection toast and opens
        // downloads, and the welcome screen stays alive.
        TestSupport.setNetwork(false);
        TestSupport.storeToken("some-token", "some-refresh-token", TimeUtil.nowSeconds() + 3600);
        UselessLoginActivity welcome = welcome();
        welcome.findViewById(R.id.enter_text_view).performClick();
        assertEquals("اتصال خود به اینترنت را بررسی کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(AllDownloadsStickyActivity.class.getName(),
                TestSupport.nextStarted(1000).getComponent().getClassName());
        assertFalse(welcome.isFinishing());

        // With preferences cleared and the network still off, retry shows the retry text and
        // starts nothing within 500 ms.
        TestSupport.prefs().edit().clear().commit();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent(welcome, NewLoginActivity.class)).setup().get();
        login.findViewById(R.id.retry_text_view).performClick();
        assertTrue(TestSupport.visibleTexts(login).contains(login.getString(R.string.retry)));
        assertNull(TestSupport.nextStarted(500));
    }

    @Test
    public void refusedCodeKeepsLoginOpenWithRetry() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class)).setup().get();
        WebView webView = login.findViewById(R.id.web_view);
        // A code the server refuses; the screen must stay open, showing retry and the connection
        // toast instead of moving on.
        shadowOf(webView).getWebViewClient().onPageFinished(webView,
                "https://api.service.example/api/Account/Callback?code=unknown");
        assertTrue(TestSupport.waitFor(() -> TestSupport.visibleTexts(login).contains(login.getString(R.string.retry)), 10000));
        assertEquals("اتصال خود به اینترنت را بررسی کنید", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(0));
        assertFalse(login.isFinishing());
    }
}
