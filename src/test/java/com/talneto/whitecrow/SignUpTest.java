/*
 * Walks the phone-number sign-up flow in PrimaryActivity, whose current step is the fragment in
 * R.id.starting_holder; each step shows a StartingView with one input, a confirm text and the
 * back-door and resend texts. moveOn() focuses the input and shows the keyboard, advances either
 * by the keyboard's done action or by a confirm click, and then requires the next step's fragment
 * and a hidden keyboard. starting() idles the looper first, so a fragment transaction the last
 * step queued is committed before the lookup. Two further tests drive the confirm code's
 * twenty-second countdown through the looper clock and UserImageFragment's crop of a camera
 * thumbnail.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.authorize.PrimaryActivity;
import com.talneto.whitecrow.appilication.ui.authorize.confirm.ConfirmCodeFragment;
import com.talneto.whitecrow.appilication.ui.authorize.confirmforpass.ConfirmPhoneFragment;
import com.talneto.whitecrow.appilication.ui.authorize.confirmnewuser.ConfirmNewUserFragment;
import com.talneto.whitecrow.appilication.ui.authorize.newpassword.NewPasswordFragment;
import com.talneto.whitecrow.appilication.ui.authorize.password.PasswordFragment;
import com.talneto.whitecrow.appilication.ui.authorize.phonenumber.PhoneNumberFragment;
import com.talneto.whitecrow.appilication.ui.authorize.register.RegisterFragment;
import com.talneto.whitecrow.appilication.ui.authorize.register.UserImageFragment;
import com.talneto.whitecrow.appilication.view.StartingView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The phone-number sign-up flow hosted by PrimaryActivity. */
public class SignUpTest extends AppTest {

    /**
     * Each test sets this before calling any helper; every helper reads it.
     */
    private PrimaryActivity activity;

    private Fragment starting() {
        TestSupport.idle(0);
        return activity.getSupportFragmentManager().findFragmentById(R.id.starting_holder);
    }

    private StartingView view() {
        return starting().getView().findViewById(R.id.starting_view);
    }

    /** Types the text one key at a time, as the keyboard does. */
    private static void type(EditText input, String text) {
        for (char c : text.toCharArray()) {
            // Each character is appended to the Editable separately, so text watchers see every
            // keystroke, including the conversion to Persian digits checked after typing.
            input.getText().append(c);
        }
    }

    /** Focuses the input (Robolectric's activity keeps its own focus) and shows the keyboard. */
    private EditText focus() {
        EditText input = view().getStartingInputEdiText();
        input.requestFocus();
        shadowOf(activity).setCurrentFocus(input);
        imm().showSoftInput(input, 0);
        // Checked here so the hidden-keyboard assertion in moveOn proves the step itself closed
        // the keyboard.
        assertTrue(shadowOf(imm()).isSoftInputVisible());
        return input;
    }

    private InputMethodManager imm() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void moveOn(boolean byKeyboard, Class<?> next) {
        EditText input = focus();
        if (byKeyboard) {
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else {
            view().getConfirmTextView().performClick();
        }
        assertTrue(next.isInstance(starting()));
        assertFalse(shadowOf(imm()).isSoftInputVisible());
    }

    @Test
    public void signUpRunsFromPhoneNumberToRegisterAndHome() {
        activity = Robolectric.buildActivity(PrimaryActivity.class).setup().get();
        assertTrue(starting() instanceof PhoneNumberFragment);
        EditText phone = view().getStartingInputEdiText();
        type(phone, "09121234567");
        // The Latin digits typed are shown as Persian digits.
        assertEquals("۰۹۱۲۱۲۳۴۵۶۷", phone.getText().toString());

        moveOn(true, ConfirmCodeFragment.class);
        assertEquals(View.VISIBLE, view().getBackDoorTextView().getVisibility());
        EditText code = view().getStartingInputEdiText();
        type(code, "1234");
        assertEquals("۱۲۳۴", code.getText().toString());

        moveOn(false, ConfirmPhoneFragment.class);
        EditText fixed = view().getStartingInputEdiText();
        // This step shows a fixed number, not the one typed, in a disabled input.
        assertEquals("۰۹۱۲۰۰۰۰۰۰۰", fixed.getText().toString());
        assertFalse(fixed.isEnabled());

        moveOn(false, NewPasswordFragment.class);
        moveOn(true, ConfirmNewUserFragment.class);
        assertEquals(View.VISIBLE, view().getBackDoorTextView().getVisibility());
        moveOn(false, PasswordFragment.class);
        moveOn(true, RegisterFragment.class);

        Fragment image = activity.getSupportFragmentManager().findFragmentById(R.id.image_holder);
        assertTrue(image instanceof UserImageFragment);
        // Integer division first: for a width of 1080 px, 1080 / 100 = 10 and 10 * 25 = 250, not
        // 270, so the expected side follows that order.
        int side = activity.getResources().getDisplayMetrics().widthPixels / 100 * 25;
        ImageView userImage = image.getView().findViewById(R.id.user_image_view);
        assertEquals(side, userImage.getLayoutParams().width);
        assertEquals(side, userImage.getLayoutParams().height);

        ShadowActivity shadow = shadowOf(activity);
        Drawable placeholder = userImage.getDrawable();
        userImage.performClick();
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission the click asks for the camera, and the next started-for-result
        // intent is that request, not the chooser; taking it here clears it.
        assertNotEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        userImage.performClick();
        // Once the permission is granted, a second click opens the chooser; peek leaves it queued
        // for receiveResult.
        Intent picker = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pickedImage())));
        assertTrue(TestSupport.waitFor(() -> userImage.getDrawable() != placeholder
                && userImage.getDrawable() instanceof BitmapDrawable, 10000));
        // The picked image is 8 px wide, so a width equal to side shows it was scaled to the view.
        assertEquals(side, ((BitmapDrawable) userImage.getDrawable()).getBitmap().getWidth());

        starting().getView().findViewById(R.id.register_text_view).performClick();
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Going home from registration uses the slide-in and slide-out animations.
        assertEquals(R.anim.slide_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadow.getPendingTransitionExitAnimationResourceId());
    }

    /**
     * Writes an 8 x 8 PNG into the cache directory; any write failure fails the test as an
     * AssertionError.
     */
    private File pickedImage() {
        File file = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The two Persian digits of the count shown in the back-door text. */
    private static int secondsLeft(StartingView view) {
        String text = view.getBackDoorTextView().getText().toString();
        java.util.regex.Matcher count = java.util.regex.Pattern.compile("([۰-۹])([۰-۹])").matcher(text);
        assertTrue(text, count.find());
        // The Persian digits are consecutive Unicode characters, so subtracting '۰' gives each
        // digit's value; for example "۱۹" gives 1 * 10 + 9 = 19.
        return (count.group(1).charAt(0) - '۰') * 10 + count.group(2).charAt(0) - '۰';
    }

    @Test
    public void confirmCodeCountsDownTwentySecondsThenOffersResend() {
        activity = Robolectric.buildActivity(PrimaryActivity.class).setup().get();
        // Confirming with an empty phone input still moves on to ConfirmCodeFragment.
        view().getConfirmTextView().performClick();
        assertTrue(starting() instanceof ConfirmCodeFragment);
        StartingView view = view();
        // At least 19 allows for one tick having passed since the countdown started.
        assertTrue(secondsLeft(view) >= 19);
        assertEquals(View.INVISIBLE, view.getResendSmsTextView().getVisibility());

        TestSupport.idle(5000);
        int left = secondsLeft(view);
        // After five seconds of looper time the count reads 14 or 15, depending on where the ticks
        // fall.
        assertTrue(left >= 14 && left <= 15);
        // Twenty seconds in all: the countdown has ended, its text is hidden and resend is
        // offered.
        TestSupport.idle(15000);
        assertEquals(View.INVISIBLE, view.getBackDoorTextView().getVisibility());
        assertEquals(View.VISIBLE, view.getResendSmsTextView().getVisibility());

        // Resend restarts the countdown at about twenty seconds and hides itself again.
        view.getResendSmsTextView().performClick();
        TestSupport.idle(0);
        assertEquals(View.VISIBLE, view.getBackDoorTextView().getVisibility());
        assertEquals(View.INVISIBLE, view.getResendSmsTextView().getVisibility());
        assertTrue(secondsLeft(view) >= 19);
        TestSupport.idle(20000);
        assertEquals(View.VISIBLE, view.getResendSmsTextView().getVisibility());
    }

    @Test
    public void cameraThumbnailIsCroppedAndTheCropShown() {
        activity = Robolectric.buildActivity(PrimaryActivity.class).setup().get();
        UserImageFragment image = new UserImageFragment();
        activity.replaceImageFragment(image, false);
        TestSupport.idle(0);
        // Calls the result callback directly with request code 234 and a thumbnail in the "data"
        // extra; the fragment then starts a crop whose data URI points to a non-empty file.
        image.onActivityResult(234, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        ShadowActivity shadow = shadowOf(activity);
        Intent crop = shadow.peekNextStartedActivityForResult().intent;
        assertTrue(new File(crop.getData().getPath()).length() > 0);

        // The bitmap the crop returns is shown as it is, so its width is 4.
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        ImageView userImage = image.getView().findViewById(R.id.user_image_view);
        assertEquals(4, ((BitmapDrawable) userImage.getDrawable()).getBitmap().getWidth());
    }
}
