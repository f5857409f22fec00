/*
 * Drives the END drawer of several screens through Robolectric. Each test builds an activity,
 * opens the drawer with the sandwich icon, and then checks which activity each drawer entry starts
 * and whether the current screen finishes. drawerOpen has to run after every click, because the
 * drawer's slide only settles once frames are pumped. tap reads the intent started by that tap
 * alone, so each assertion sees only its own navigation. The logout test also checks that the
 * stored tokens are blanked and that a fresh splash then routes to the welcome screen.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.aboutus.AboutUsActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.UselessLoginActivity;
import com.talneto.whitecrow.appilication.ui.contactus.ContactUsActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.appilication.ui.profile.ProfileActivity;
import com.talneto.whitecrow.appilication.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** BaseDrawerActivity's END drawer, and the contact us and about us screens it opens. */
public class DrawerTest extends AppTest {

    /**
     * Builds the activity with an explicit intent naming itself and runs it through create, start
     * and resume, so its views and drawer exist before the test touches them.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Plays the frames Robolectric does not draw, so the drawer's slide settles; then its state. */
    private static boolean drawerOpen(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Plays sixty frames of 16 ms each, about one second of looper time, calling computeScroll
        // on every frame to advance the drawer's scroller; with fewer frames the drawer could stop
        // mid-slide and isDrawerOpen would report the wrong state.
        for (int frame = 0; frame < 60; frame++) {
            TestSupport.idle(16);
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.END);
    }

    /** Taps the view, then idles, which also lets ButterKnife's click debouncing take taps again. */
    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle(0);
        // A zero wait means only an intent this tap already started counts; null means the tap
        // started nothing, which the tests expect from entries that only close the drawer.
        Intent next = TestSupport.nextStarted(0);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void drawerOpensScreensAndContactUsClosesOnBack() {
        ContactUsActivity contactUs = open(ContactUsActivity.class);
        assertTrue(TestSupport.visibleTexts(contactUs).contains(contactUs.getString(R.string.contact_us)));
        assertFalse(drawerOpen(contactUs));
        // The same icon toggles the drawer: the first click opens it and the second closes it.
        contactUs.findViewById(R.id.sandwich_menu_icon).performClick();
        assertTrue(drawerOpen(contactUs));
        assertTrue(TestSupport.visibleTexts(contactUs).contains("نسخه ۱.۰"));
        contactUs.findViewById(R.id.sandwich_menu_icon).performClick();
        assertFalse(drawerOpen(contactUs));

        contactUs.findViewById(R.id.sandwich_menu_icon).performClick();
        assertTrue(drawerOpen(contactUs));
        // Tapping the entry for the screen already shown starts nothing and only closes the
        // drawer.
        assertNull(tap(contactUs, R.id.contact_us_layout));
        assertFalse(drawerOpen(contactUs));
        assertFalse(contactUs.isFinishing());

        // Home is started without finishing this screen, while the profile entry below does finish
        // it; the later taps still work because a finishing activity keeps its views.
        assertEquals(HomeActivity.class.getName(), tap(contactUs, R.id.home_layout));
        assertFalse(contactUs.isFinishing());
        assertEquals(ProfileActivity.class.getName(), tap(contactUs, R.id.user_profile_layout));
        assertTrue(contactUs.isFinishing());
        assertEquals(AllDownloadsStickyActivity.class.getName(), tap(contactUs, R.id.downloads_layout));
        assertEquals(AboutUsActivity.class.getName(), tap(contactUs, R.id.about_us_layout));

        // A fresh instance is needed because the previous one is already finishing.
        contactUs = open(ContactUsActivity.class);
        tap(contactUs, R.id.back_button_image_view);
        assertTrue(contactUs.isFinishing());
    }

    @Test
    public void aboutUsEntryOnlyClosesItsDrawerAndBackClosesDrawerFirst() {
        AboutUsActivity aboutUs = open(AboutUsActivity.class);
        assertTrue(TestSupport.visibleTexts(aboutUs).contains(aboutUs.getString(R.string.about_us)));
        aboutUs.findViewById(R.id.sandwich_menu_icon).performClick();
        assertTrue(drawerOpen(aboutUs));
        assertNull(tap(aboutUs, R.id.about_us_layout));
        assertFalse(drawerOpen(aboutUs));
        assertEquals(ContactUsActivity.class.getName(), tap(aboutUs, R.id.contact_us_layout));
        assertTrue(aboutUs.isFinishing());
        aboutUs = open(AboutUsActivity.class);
        tap(aboutUs, R.id.back_button_image_view);
        assertTrue(aboutUs.isFinishing());

        // Stores a user name and phone number with commit, so they are written before the profile
        // screen starts.
        TestSupport.prefs().edit().putString("USER_NAME", "علی").putString("USER_PHONE_NUMBER", "09120000000").commit();
        ProfileActivity profile = open(ProfileActivity.class);
        profile.findViewById(R.id.sandwich_menu_icon).performClick();
        assertTrue(drawerOpen(profile));
        // The first back press is used up closing the open drawer; only the second one finishes
        // the activity.
        profile.onBackPressed();
        assertFalse(drawerOpen(profile));
        assertFalse(profile.isFinishing());
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void logoutForgetsTheTokenAndOpensTheWelcomeScreenInANewTask() {
        signIn();
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.sandwich_menu_icon).performClick();
        assertTrue(drawerOpen(home));
        home.findViewById(R.id.logout_layout).performClick();
        Intent next = TestSupport.nextStarted(0);
        assertEquals(UselessLoginActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags and no others, so the welcome screen opens in a new task with
        // the old back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(home.isFinishing());
        // Logout leaves both token keys as empty strings rather than removing them; if a key were
        // removed, the null default would show instead.
        assertEquals("", TestSupport.prefs().getString("TOKEN", null));
        assertEquals("", TestSupport.prefs().getString("REFRESH_TOKEN", null));

        // With the tokens blanked, the splash's delayed navigation, played by the 2000 ms idle,
        // goes to the welcome screen.
        Robolectric.setupActivity(SplashActivity.class);
        TestSupport.idle(2000);
        assertEquals(UselessLoginActivity.class.getName(), TestSupport.nextStarted(1000).getComponent().getClassName());
    }
}
