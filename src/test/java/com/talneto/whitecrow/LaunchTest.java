/*
 * Starts the app from the splash screen with no stored token. It checks that the app component
 * exists and that the splash shows its logo and welcome text while starting nothing at first.
 * After 2000 ms of looper time the splash must start the welcome screen and finish itself.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.talneto.whitecrow.appilication.BaseApplication;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.UselessLoginActivity;
import com.talneto.whitecrow.appilication.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void splashOpensWelcomeScreenWithoutStoredToken() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getComponent());

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.logo_image_view).getVisibility());
        assertTrue(TestSupport.visibleTexts(splash).contains(splash.getString(R.string.welcome)));
        // Nothing may start before the delay has been played.
        assertEquals(null, TestSupport.nextStarted(0));

        TestSupport.idle(2000);
        Intent next = TestSupport.nextStarted(1000);
        assertEquals(UselessLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the captured intent, so the welcome screen launches exactly as the splash
        // started it.
        UselessLoginActivity welcome = Robolectric.buildActivity(UselessLoginActivity.class, next).setup().get();
        assertTrue(welcome.findViewById(R.id.enter_text_view).isShown());
    }
}
