/*
 * Shows the about-us layout with the shared side navigation. onCreate inflates the layout, binds
 * the views through ButterKnife and sets the bold Vazir font on the title. It then hands the five
 * navigation labels and their icons to initNavigation, along with one percent of the screen width
 * in pixels.
 */
package com.talneto.whitecrow.appilication.ui.aboutus;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.util.ScreenUtils;

/**
 * About screen with the shared drawer navigation; like ContactUsActivity, its only own action is
 * the back button.
 */
public class AboutUsActivity extends BaseDrawerActivity {
    /**
     * Drawer entries: each label here has a matching icon below, and both sets go to
     * initNavigation.
     */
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
    @BindView(R.id.main_title_text_view)
    protected TextView mainTitleTextView;

    @OnClick(R.id.back_button_image_view)
    protected void onBackImageViewClicked() {
        // Returns to whatever screen started this one; no result is set.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must come after setContentView, because binding looks the ids up in the inflated layout.
        // A missing id fails here.
        ButterKnife.bind(this);
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Vazir-Bold.ttf");
        mainTitleTextView.setTypeface(typeface);
        // Integer division: a screen 1080 pixels wide gives 10.
        initNavigation(
                this,
                ScreenUtils.getScreenWidth(getWindowManager(), this) / 100,
                homeTextView,
                userProfileTextView,
                downloadsTextView,
                aboutUsTextView,
                contactUsTextView,
                userProfileImageView,
                downloadsImageView,
                aboutUsImageView,
                contactUsImageView,
                homeImageView);
    }
}
