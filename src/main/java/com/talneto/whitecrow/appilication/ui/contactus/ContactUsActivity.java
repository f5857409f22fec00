/*
 * Shows the contact-us screen inside the shared drawer layout: onCreate inflates
 * activity_contact_us, binds the annotated views, sets the bold asset font on the title and hands
 * the ten drawer text and image views to initNavigation from BaseDrawerActivity. The back button
 * only finishes the activity.
 */
package com.talneto.whitecrow.appilication.ui.contactus;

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

public class ContactUsActivity extends BaseDrawerActivity {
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

    /**
     * The binding class attaches this to the back button's click listener, so it can run only
     * after ButterKnife.bind in onCreate.
     */
    @OnClick(R.id.back_button_image_view)
    protected void onBackImageViewClicked() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must follow setContentView, because the binding looks each required view up in the
        // inflated layout and fails if one is absent; after it returns, every field above is
        // non-null.
        ButterKnife.bind(this);
        //set font
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Vazir-Bold.ttf");
        mainTitleTextView.setTypeface(typeface);
        // The second argument is a hundredth of the width ScreenUtils reports, e.g. 1200 becomes
        // 12; the views follow in the order initNavigation expects, home text first and home image
        // last.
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
