package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.UselessLoginActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.appilication.ui.splash.SplashActivity;
import com.talneto.whitecrow.stubserver.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** SplashActivity's routing by network and the stored token (LaunchTest has the no-token case). */
public class RoutingTest extends AppTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    static void storeToken(String token, String refreshToken, long expiresAtSeconds) {
        prefs().edit().putString("TOKEN", token).putString("REFRESH_TOKEN", refreshToken)
                .putLong("TOKEN_EXPIRE_TIME", expiresAtSeconds).commit();
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static void setNetwork(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static String route() {
        Robolectric.setupActivity(SplashActivity.class);
        TestSupport.idle(2000);
        Intent next = TestSupport.nextStarted(10000);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void storedTokenRoutesToHomeRefreshingAnExpiredOne() {
        String[] tokens = ApiServer.issueTokens("ali");
        storeToken(tokens[0], tokens[1], nowSeconds() + 3600);
        assertEquals(HomeActivity.class.getName(), route());

        storeToken("old-token", tokens[1], nowSeconds() - 10);
        assertEquals(HomeActivity.class.getName(), route());
        assertNotEquals("old-token", prefs().getString("TOKEN", ""));
        assertTrue(prefs().getLong("TOKEN_EXPIRE_TIME", -1) > nowSeconds() + 60);

        storeToken("old-token", "dead-refresh-token", nowSeconds() - 10);
        assertEquals(NewLoginActivity.class.getName(), route());
        assertEquals("old-token", prefs().getString("TOKEN", ""));
    }

    @Test
    public void offlineOpensDownloadsWithTokenElseRetryRoutesAgain() {
        setNetwork(false);
        storeToken("some-token", "some-refresh-token", nowSeconds() + 3600);
        assertEquals(AllDownloadsStickyActivity.class.getName(), route());

        prefs().edit().clear().commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestSupport.idle(2000);
        assertNull(TestSupport.nextStarted(500));
        assertTrue(TestSupport.visibleTexts(splash).contains(splash.getString(R.string.retry)));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());

        setNetwork(true);
        splash.findViewById(R.id.retry_text_view).performClick();
        assertEquals(UselessLoginActivity.class.getName(), TestSupport.nextStarted(1000).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
