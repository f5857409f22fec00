/*
 * Drives ProfileActivity under Robolectric against the stub server, with the preferences from
 * signIn ready before every test. The tests reach the screen from the home drawer, open it
 * directly so the server's answer fills it, open it with a refused token, and take the user image
 * through the camera permission and the image chooser. The profile shows the name and phone as the
 * hint of each CustomizedEditText, so hint() is how every test reads them. Work that finishes off
 * the main thread is awaited through TestSupport.waitFor, which idles the main looper between
 * checks.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Spinner;

import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.profile.ProfileActivity;
import com.talneto.whitecrow.appilication.view.CustomizedEditText;
import com.talneto.whitecrow.util.TokenPreferences;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The profile screen against the stub server. */
public class ProfileTest extends AppTest {
    /**
     * Set in storeToken before each test; the tests read USER_PHONE_NUMBER and overwrite TOKEN
     * through it.
     */
    private TokenPreferences prefs;

    @Before
    public void storeToken() {
        prefs = signIn();
    }

    /**
     * Returns null when no hint is set, so assertEquals reports a missing hint instead of toString
     * throwing.
     */
    private static String hint(Activity activity, int id) {
        CharSequence hint = ((CustomizedEditText) activity.findViewById(id)).getInputCustomizedEditText().getHint();
        return hint == null ? null : hint.toString();
    }

    @Test
    public void profileFromDrawerShowsStoredNameAndPhoneAndGrades() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until home has stored a phone number before opening the profile, so the profile
        // built below reads a stored user.
        assertTrue(TestSupport.waitFor(() -> !prefs.getString("USER_PHONE_NUMBER").isEmpty(), 10000));
        home.findViewById(R.id.user_profile_layout).performClick();
        // The click only records the started intent; the test builds ProfileActivity from that
        // intent itself.
        Intent intent = TestSupport.nextStarted(1000);
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertEquals("علی رضایی", hint(profile, R.id.first_name_customized_edit_text));
        assertEquals("۰۹۱۲۱۲۳۴۵۶۷", hint(profile, R.id.phone_number_customized_edit_text));
        // The phone number is shown but its input is disabled, so it cannot be edited on this
        // screen.
        assertFalse(((CustomizedEditText) profile.findViewById(R.id.phone_number_customized_edit_text))
                .getInputCustomizedEditText().isEnabled());
        Spinner grades = profile.findViewById(R.id.choose_grade_spinne_view);
        // Eight entries: a prompt at index 0 followed by seven grades, so index 5 is the fifth
        // grade and index 7 the last.
        assertEquals(8, grades.getAdapter().getCount());
        assertEquals("مقطع خود را مشخص کنید", grades.getAdapter().getItem(0));
        assertEquals("اول", grades.getAdapter().getItem(1));
        assertEquals("پنجم", grades.getAdapter().getItem(5));
        assertEquals("هفتم", grades.getAdapter().getItem(7));
    }

    @Test
    public void withoutStoredUserTheServerAnswerShows() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The fields fill only once the server answers, so the test polls for the name hint
        // instead of asserting right after setup.
        assertTrue(TestSupport.waitFor(() -> "علی رضایی".equals(hint(profile, R.id.first_name_customized_edit_text)), 10000));
        assertEquals("۰۹۱۲۱۲۳۴۵۶۷", hint(profile, R.id.phone_number_customized_edit_text));
    }

    @Test
    public void refusedTokenWithoutStoredUserLeavesTheFieldsEmpty() {
        // an exception thrown on the main thread from a response reaches RxJava's error handler
        List<Throwable> crashes = new ArrayList<>();
        // Errors go into the list instead of the default handler; the empty list checked later
        // shows the 401 crashed nothing.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Replaces the signed-in token with one the stub server refuses.
        prefs.putString("TOKEN", "dead-token");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The OkHttp log line that starts with "<-- 401" proves the refusal has arrived, so the
        // test does not rely on a fixed delay.
        assertTrue(TestSupport.waitFor(() -> ShadowLog.getLogsForTag("OkHttp").stream()
                .anyMatch(log -> log.msg.startsWith("<-- 401")), 10000));
        // A refused token must not send the user to another screen within 500 ms.
        assertNull(TestSupport.nextStarted(500));
        // Reset before the assertions, so a failing assertion does not leave the handler installed
        // for later tests.
        RxJavaPlugins.reset();
        assertEquals(List.of(), crashes);
        // The hint stays the default first_name string when no user is stored and the server
        // refuses.
        assertEquals(profile.getString(R.string.first_name), hint(profile, R.id.first_name_customized_edit_text));
    }

    @Test
    public void userImageAsksCameraThenPickedImageShows() throws IOException {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(profile);
        ImageView userImage = profile.findViewById(R.id.user_image_view);
        // Kept so the final check proves the drawable was replaced, not just that one exists.
        Drawable before = userImage.getDrawable();

        userImage.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(23534, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records the permission dialog as an activity started for result; taking it
        // here leaves the chooser as the next one.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the permission result itself, so the test grants the
        // permission on the application shadow and then calls the callback with the same request
        // code.
        profile.onRequestPermissionsResult(23534, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Lets the content resolver open the picked URI; it serves the app icon PNG, by a path
        // relative to the test's working directory.
        shadowOf(profile.getContentResolver()).registerInputStream(picked,
                new FileInputStream("src/main/res/drawable/app_icon.png"));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked image may be decoded off the main thread, so the test polls for a new
        // drawable.
        assertTrue(TestSupport.waitFor(() -> userImage.getDrawable() != null && userImage.getDrawable() != before, 10000));
    }
}
