/*
 * Each intent the app starts becomes the next activity, built from that intent, for at most six
 * screens, and the walk stops when nothing starts within 10 s. Every screen gets 500 ms of looper
 * time plus 1.5 s of polling, so server answers land before its texts are printed. The class uses
 * the Robolectric runner directly, so it starts ApiServer itself before launching the splash.
 */
package com.talneto.whitecrow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.UselessLoginActivity;
import com.talneto.whitecrow.appilication.ui.splash.SplashActivity;
import com.talneto.whitecrow.stubserver.ApiServer;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stub server, launches the app from SplashActivity under
 * Robolectric and prints each screen it goes through. On the welcome screen it taps enter; on the
 * login screen it plays the browser's part (Robolectric's WebView loads nothing): it asks the
 * server for the page the WebView was given and hands the redirect to the app's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        print(activity);
        TestSupport.idle(2000);
        // The limit of six screens keeps a screen that routes back to itself from looping forever.
        for (int screen = 0; screen < 6; screen++) {
            Intent next = TestSupport.nextStarted(10000);
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            TestSupport.idle(500);
            // The condition is never true, so this idles the looper for the full 1.5 s and lets
            // answers from other threads be posted.
            TestSupport.waitFor(() -> false, 1500);
            print(activity);
            if (activity instanceof UselessLoginActivity) {
                System.out.println("  (tap enter)");
                activity.findViewById(R.id.enter_text_view).performClick();
            } else if (activity instanceof NewLoginActivity) {
                WebView webView = activity.findViewById(R.id.web_view);
                String page = shadowOf(webView).getLastLoadedUrl();
                HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
                // Redirects are not followed, so the Location header holds the address the browser
                // would go to next.
                connection.setInstanceFollowRedirects(false);
                String redirect = connection.getHeaderField("Location");
                System.out.println("  (browser: " + page + " -> " + redirect + ")");
                // The redirect address is handed to the app's WebViewClient as the page that
                // finished loading, as a browser would report it.
                shadowOf(webView).getWebViewClient().onPageFinished(webView, redirect);
            }
        }
        System.out.println("Landed on " + activity.getClass().getSimpleName());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : TestSupport.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
