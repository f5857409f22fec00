/*
 * Read-only profile screen that shows the user's name and phone as disabled hints, sets a picked
 * picture as a circular avatar and offers a fixed list in a spinner. onCreate binds views, sets up
 * navigation through helpers inherited from BaseDrawerActivity, and reads the stored name and
 * phone. If either value is empty, it asks ProfileViewModel for the user info, which returns
 * through LiveData into showUserInfo. Tapping the avatar checks camera permission first. The
 * picker then opens either directly or from onRequestPermissionsResult, and the chosen image
 * arrives in onActivityResult.
 */
package com.talneto.whitecrow.appilication.ui.profile;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.appilication.view.CustomizedEditText;
import com.talneto.whitecrow.business.model.UserInfoModel;
import com.talneto.whitecrow.util.ScreenUtils;
import com.talneto.whitecrow.util.TextFormatter;
import com.talneto.whitecrow.util.TokenPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyimage.DefaultCallback;
import pl.aprilapps.easyimage.EasyImage;

public class ProfileActivity extends BaseDrawerActivity {
    /**
     * Set in onCreate and read only there, for the stored user name and phone.
     */
    private TokenPreferences preferenceStore;
    /**
     * Stays null unless loadUserInfo runs, which happens only when the stored name or phone is
     * empty.
     */
    private ProfileViewModel viewModel;
    @BindView(R.id.user_profile_text_view)
    protected TextView userProfileTextView;
    @BindView(R.id.downloads_text_view)
    protected TextView downloadsTextView;
    @BindView(R.id.about_us_text_view)
    protected TextView aboutUsTextView;
    @BindView(R.id.contact_us_text_view)
    protected TextView contactUsTextView;
    @BindView(R.id.home_text_view)
    protected TextView homeTextView;

    @BindView(R.id.user_profile_image_view)
    protected ImageView userProfileImageView;
    @BindView(R.id.downloads_image_view)
    protected ImageView downloadsImageView;
    @BindView(R.id.about_us_image_view)
    protected ImageView aboutUsImageView;
    @BindView(R.id.contact_us_image_view)
    protected ImageView contactUsImageView;
    @BindView(R.id.home_image_view)
    protected ImageView homeImageView;

    @BindView(R.id.confirm_text_view)
    protected TextView confirmTextView;
    @BindView(R.id.main_title_text_view)
    protected TextView mainTitleTextView;
    @BindView(R.id.user_image_view)
    protected ImageView userImageView;
    @BindView(R.id.choose_grade_spinne_view)
    protected Spinner chooseGradeSpinnerView;
    @BindView(R.id.phone_number_customized_edit_text)
    protected CustomizedEditText phoneNumberCustomizedEditText;
    @BindView(R.id.first_name_customized_edit_text)
    protected CustomizedEditText nameCustomizedEditText;

    /**
     * Server values are shown as hints rather than text, and the inner inputs are disabled so the
     * user cannot edit them here. The phone number goes through TextFormatter first.
     */
    private void showUserInfo(UserInfoModel user) {

        phoneNumberCustomizedEditText.setHint(TextFormatter.formatPhoneNumber(user.getPhoneNumber()));
        nameCustomizedEditText.setHint(user.getFullName());
        phoneNumberCustomizedEditText.getInputCustomizedEditText().setEnabled(false);
        nameCustomizedEditText.getInputCustomizedEditText().setEnabled(false);

    }


    private void showNameAndPhone(String userName, String phoneNumber) {

        // Both values must be non-null, because equals is called on them. An empty string in
        // either one falls back to a server fetch, even if the other is stored.
        if (!userName.equals("") && !phoneNumber.equals("")) {
            phoneNumberCustomizedEditText.setHint(TextFormatter.formatPhoneNumber(phoneNumber));
            nameCustomizedEditText.setHint(userName);
            phoneNumberCustomizedEditText.getInputCustomizedEditText().setEnabled(false);
            nameCustomizedEditText.getInputCustomizedEditText().setEnabled(false);
        } else {
            loadUserInfo();
        }

    }

    private void loadUserInfo() {

        // ViewModelProviders returns the same ProfileViewModel for this activity on later calls,
        // so repeated loads share one LiveData.
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        // Observing with this activity as lifecycle owner stops updates once it is destroyed.
        viewModel.userInfoLiveData.observe(this, new Observer<UserInfoModel>() {
            @Override
            public void onChanged(UserInfoModel userInfoModel) {
                // A failed request publishes null, which leaves the fields empty.
                if (userInfoModel != null) {
                    showUserInfo(userInfoModel);
                }
            }
        });
        String token = new TokenPreferences(this).getString("TOKEN");
        // For a stored token "abc", the header becomes "bearer abc"; fetchUserInfo passes it on
        // unchanged.
        String authorizationHeader = "bearer " + token;
        viewModel.fetchUserInfo(authorizationHeader);
    }

    private void applyTypeface() {
        // The font is loaded from assets on each call and applied to just two views.
        Typeface vazirBold = Typeface.createFromAsset(getAssets(), "fonts/Vazir-Bold.ttf");

        confirmTextView.setTypeface(vazirBold);


        mainTitleTextView.setTypeface(vazirBold);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked file comes back through the callback below; a picker error is only logged.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {

                // The file is decoded into a full bitmap, and Glide then crops it to a circle for
                // the avatar.
                Bitmap imageBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                Glide.with(ProfileActivity.this)
                        .load(imageBitmap)
                        .apply(RequestOptions.circleCropTransform())
                        .into(userImageView);

            }

            @Override
            public void onImagePickerError(Exception error, EasyImage.ImageSource source, int type) {
                Log.i("ERROR_TAG", "onImagePickerError: ");

            }
        });
    }

    @OnClick(R.id.back_button_helper_layout)
    protected void onBackButtonHelperLayoutClicked() {
        finish();
    }

    @OnClick(R.id.user_image_view)
    protected void onUserImageViewClicked() {
        // Without camera permission only the request is made; onRequestPermissionsResult opens
        // the picker once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 23534 is just a request code; it must match the case in onRequestPermissionsResult,
            // or the picker will not open after the grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 23534);
        } else {
            EasyImage.openChooserWithGallery(this, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0639\u06a9\u0633", 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Delegated to the base class, which decides between closing the drawer and going back.
        closeDrawerOrBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        ButterKnife.bind(this);

        // One hundredth of the screen width, truncated by integer division; a 1080-pixel width
        // gives 10.
        int screenUnit = ScreenUtils.getScreenWidth(getWindowManager(), this) / 100;
        initNavigation(this, screenUnit, homeTextView, userProfileTextView, downloadsTextView, aboutUsTextView, contactUsTextView, userProfileImageView, downloadsImageView, aboutUsImageView, contactUsImageView, homeImageView);

        preferenceStore = new TokenPreferences(this);
        setUserName(preferenceStore.getString("USER_NAME"));
        applyTypeface();
        // The stored values decide whether a network fetch is needed; see showNameAndPhone.
        showNameAndPhone(preferenceStore.getString("USER_NAME"), preferenceStore.getString("USER_PHONE_NUMBER"));
        applyStatusBarColor(this);

        int smallScreenDimension = ScreenUtils.getScreenWidth(getWindowManager(), this) / 100;

        // The avatar is 22 units square; with a 1080-pixel width that is 10 * 22 = 220 pixels.
        int imageSize = smallScreenDimension * 22;
        ScreenUtils.setViewSize(userImageView, imageSize, imageSize);


        // Eight fixed entries; the spinner starts on the one at index 0.
        List<String> gradeNames = new ArrayList<String>();
        gradeNames.add("\u0645\u0642\u0637\u0639 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f");
        gradeNames.add("\u0627\u0648\u0644");
        gradeNames.add("\u062f\u0648\u0645");
        gradeNames.add("\u0633\u0648\u0645");
        gradeNames.add("\u0686\u0647\u0627\u0631\u0645");
        gradeNames.add("\u067e\u0646\u062c\u0645");
        gradeNames.add("\u0634\u0634\u0645");
        gradeNames.add("\u0647\u0641\u062a\u0645");
        // The closed spinner uses view_drop_down_item_profile and the open list uses
        // view_drop_down_item. Both layouts must contain a TextView with id text1 for the
        // adapter's text.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.view_drop_down_item_profile, R.id.text1, gradeNames);
        dataAdapter.setDropDownViewResource(R.layout.view_drop_down_item);
        chooseGradeSpinnerView.setAdapter(dataAdapter);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 23534: {
                // An empty result array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    EasyImage.openChooserWithGallery(this, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0639\u06a9\u0633", 0);
                } else {
                    // On denial the picker stays closed until the avatar is tapped again and
                    // permission is granted.
                    Toast.makeText(this, "we need access to camera", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }
}
