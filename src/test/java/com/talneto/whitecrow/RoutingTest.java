/*
 * Launches SplashActivity again and again and reads which activity it starts, varying the stored
 * token, the refresh token, the expiry and the network state. route() builds a fresh splash, runs
 * its tasks due within 2 s, then waits up to 10 s for a started intent and returns its class name,
 * or null. ApiServer.issueTokens hands back the access token at index 0 and the refresh token at
 * index 1. The preferences persist between steps within one test, so each step overwrites them
 * through TestSupport.storeToken before routing.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.UselessLoginActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.appilication.ui.splash.SplashActivity;
import com.talneto.whitecrow.stubserver.ApiServer;

import com.talneto.whitecrow.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** SplashActivity's routing by network and the stored token (LaunchTest has the no-token case). */
public class RoutingTest extends AppTest {

    private static String route() {
        Robolectric.setupActivity(SplashActivity.class);
        // The splash's work is posted with a delay; advancing the looper 2 s makes it due.
        TestSupport.idle(2000);
        Intent next = TestSupport.nextStarted(10000);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void storedTokenRoutesToHomeRefreshingAnExpiredOne() {
        String[] tokens = ApiServer.issueTokens("ali");
        TestSupport.storeToken(tokens[0], tokens[1], TimeUtil.nowSeconds() + 3600);
        assertEquals(HomeActivity.class.getName(), route());

        // Expired 10 s ago but with a live refresh token: the splash must still reach home, having
        // stored a new token whose expiry is more than a minute ahead.
        TestSupport.storeToken("old-token", tokens[1], TimeUtil.nowSeconds() - 10);
        assertEquals(HomeActivity.class.getName(), route());
        assertNotEquals("old-token", TestSupport.prefs().getString("TOKEN", ""));
        assertTrue(TestSupport.prefs().getLong("TOKEN_EXPIRE_TIME", -1) > TimeUtil.nowSeconds() + 60);

        // With the refresh refused, routing falls back to login and leaves the stored token as it
        // was.
        TestSupport.storeToken("old-token", "dead-refresh-token", TimeUtil.nowSeconds() - 10);
        assertEquals(NewLoginActivity.class.getName(), route());
        assertEquals("old-token", TestSupport.prefs().getString("TOKEN", ""));
    }

    @Test
    public void offlineOpensDownloadsWithTokenElseRetryRoutesAgain() {
        TestSupport.setNetwork(false);
        TestSupport.storeToken("some-token", "some-refresh-token", TimeUtil.nowSeconds() + 3600);
        assertEquals(AllDownloadsStickyActivity.class.getName(), route());

        // With the token cleared and no network, the splash starts nothing, hides its progress bar
        // and offers retry.
        TestSupport.prefs().edit().clear().commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestSupport.idle(2000);
        assertNull(TestSupport.nextStarted(500));
        assertTrue(TestSupport.visibleTexts(splash).contains(splash.getString(R.string.retry)));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());

        TestSupport.setNetwork(true);
        // With the network back and still no token, retry routes again to UselessLoginActivity and
        // finishes the splash.
        splash.findViewById(R.id.retry_text_view).performClick();
        assertEquals(UselessLoginActivity.class.getName(), TestSupport.nextStarted(1000).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
