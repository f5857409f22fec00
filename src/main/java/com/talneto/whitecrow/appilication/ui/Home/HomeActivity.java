/*
 * Hosts the home screen. On first creation it adds HomeFragment to the holder container, sets up
 * drawer navigation, and drives loading through the activity-scoped HomeViewModel. With a network,
 * loadAccessToken uses the stored token if it is valid, or refreshes it first, then asks for study
 * fields and user info. A failed refresh sends the user to NewLoginActivity. updateList reloads
 * book series for a chosen study field and records the selection, which HomeFragment reads back.
 * Back must be pressed twice within four seconds to leave.
 */
package com.talneto.whitecrow.appilication.ui.Home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseApplication;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.model.UserInfoModel;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.ScreenUtils;
import com.talneto.whitecrow.util.TokenPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

public class HomeActivity extends BaseDrawerActivity {

    //region views related
    @BindView(R.id.user_profile_text_view)
    protected TextView userProfileTextView;

    @BindView(R.id.user_profile_image_view)
    protected ImageView userProfileImageView;

    @BindView(R.id.downloads_text_view)
    protected TextView downloadsTextView;

    @BindView(R.id.downloads_image_view)
    protected ImageView downloadsImageView;

    @BindView(R.id.about_us_text_view)
    protected TextView aboutUsTextView;

    @BindView(R.id.about_us_image_view)
    protected ImageView aboutUsImageView;

    @BindView(R.id.contact_us_text_view)
    protected TextView contactUsTextView;

    @BindView(R.id.contact_us_image_view)
    protected ImageView contactUsImageView;

    @BindView(R.id.home_text_view)
    protected TextView homeTextView;

    @BindView(R.id.home_image_view)
    protected ImageView homeImageView;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.retry_text_view)
    protected TextView retryTextView;
    //endregion

    //region local values
    private boolean backPressedOnce = false;
    HomeFragment homeFragment;
    /**
     * Obtained with this activity as scope, so HomeFragment gets the same instance and sees the
     * data loaded here.
     */
    private HomeViewModel homeViewModel;
    private TokenPreferences userPrefs;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * selectedIndex starts at 0 and studyFieldId at null; both change only once updateList has
     * requested a book-series load.
     */
    private Integer selectedIndex = 0;
    private Integer studyFieldId;
    //endregion

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        context.startActivity(starter);
    }

    //region view model
    private void setupViewModel() {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        // The full name and phone number are cached under USER_NAME and USER_PHONE_NUMBER before
        // the drawer name is updated; a null value changes nothing.
        homeViewModel.userInfo.observe(this, new Observer<UserInfoModel>() {
            @Override
            public void onChanged(UserInfoModel userInfoModel) {

                if (userInfoModel != null) {
                    userPrefs.putString("USER_NAME", userInfoModel.getFullName());
                    userPrefs.putString("USER_PHONE_NUMBER", userInfoModel.getPhoneNumber());
                    setUserName(userInfoModel.getFullName());
                }
            }
        });
        // The first load starts only once the observer is registered.
        updateConnectionState();
    }
    //endregion

    //region fragments
    private void showHomeFragment() {
        // Adds the fragment to R.id.holder; onCreate calls this only without saved state, so a
        // restored fragment is not added a second time.
        getFragmentManager().beginTransaction().add(R.id.holder, homeFragment).commit();
    }
    //endregion


    private void loadAccessToken() {

        // Shown here and hidden by HomeFragment when book series arrive.
        progressBar.setVisibility(View.VISIBLE);

        // Read before the validity check but used only on the valid-token path.
        String token = userPrefs.getAuthorizationHeader(HomeActivity.this);

        if (userPrefs.isTokenValid()) {
            homeViewModel.loadStudyFields(token);
            homeViewModel.loadUserInfo(token);
        } else {
            // The refresh result arrives through TokenCallback, so the loads below run only inside
            // that callback.
            ApiClient client = new ApiClient<TokenModel>();
            userPrefs.getString("REFRESH_TOKEN");

            //refresh token
            client.refreshToken(userPrefs.getString("REFRESH_TOKEN"), new ApiClient.TokenCallback() {
                @Override
                public void onToken(TokenModel tokenModel, int responseCode) {
                    // Only a 200 response with a body counts as success; the new token is saved
                    // first, so later calls that read preferences, such as updateList, get it.
                    if (responseCode == 200 && tokenModel != null) {
                        userPrefs.saveToken(tokenModel);
                        homeViewModel.loadStudyFields("bearer " + tokenModel.getAccess_token());
                        homeViewModel.loadUserInfo("bearer " + tokenModel.getAccess_token());
                    } else
                    {
                        // Any other response starts NewLoginActivity; this activity is not
                        // finished.
                        Intent intent = new Intent(HomeActivity.this, NewLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Also the retry handler. Offline, it hides the progress bar and shows the retry text. Online,
     * it starts loading and hides the retry text.
     */
    private void updateConnectionState() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadAccessToken();
            retryTextView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            retryTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A newStudyFieldId of -1 loads every series (null filter); any other value loads that field's
     * series. HomeFragment reads selectedIndex and studyFieldId back through the getters.
     */
    public void updateList(final int newStudyFieldId, final int newSelectedIndex) {

        // Built from the stored TOKEN with the lowercase bearer prefix, the same form HomeFragment
        // uses.
        String token = "bearer " + userPrefs.getString("TOKEN");

        if (userPrefs.isTokenValid()) {

            if (newStudyFieldId == -1) {
                homeViewModel.loadBookSeries(token, null);
            } else {
                Log.i("LIST_UPDATE", "updateList: ");
                homeViewModel.loadBookSeries(token, newStudyFieldId);
            }

            // The selection is recorded only after a load is requested, so a failed refresh keeps
            // the previous values.
            selectedIndex = newSelectedIndex;
            studyFieldId = newStudyFieldId;
        } else {

            progressBar.setVisibility(View.VISIBLE);

            // The refresh path mirrors loadAccessToken, then repeats the same series load inside
            // the callback.
            ApiClient client = new ApiClient<TokenModel>();
            userPrefs.getString("REFRESH_TOKEN");

            //refresh token on the fly

            client.refreshToken(userPrefs.getString("REFRESH_TOKEN"), new ApiClient.TokenCallback() {
                @Override
                public void onToken(TokenModel tokenModel, int responseCode) {
                    if (tokenModel != null && responseCode == 200) {
                        progressBar.setVisibility(View.VISIBLE);

                        userPrefs.saveToken(tokenModel);

                        // Read after saveToken, so the header carries the refreshed token.
                        String token = userPrefs.getAuthorizationHeader(HomeActivity.this);

                        if (newStudyFieldId == -1) {
                            homeViewModel.loadBookSeries(token, null);
                        } else {
                            Log.i("LIST_UPDATE", "updateList: ");
                            homeViewModel.loadBookSeries(token, newStudyFieldId);
                        }

                        selectedIndex = newSelectedIndex;
                        studyFieldId = newStudyFieldId;
                    } else {
                        // Hides the progress bar before leaving for the login screen.
                        progressBar.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(HomeActivity.this, NewLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public Integer getStudyFieldId() {
        return studyFieldId;
    }

    /**
     * Exposed so HomeFragment can hide the progress bar when book series arrive.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    //region butter knife
    @OnClick(R.id.retry_text_view)
    protected void onRetryTextViewClicked() {
        updateConnectionState();
    }
    //endregion

    @Override
    public void onBackPressed() {
        // A second press inside the window goes on to closeDrawerOrBack.
        if (backPressedOnce) {
            closeDrawerOrBack();
            return;
        }
        Snackbar snackbar = Snackbar.make(findViewById(R.id.root_layout), R.string.press_again_to_exit, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);

        // On API 23 and up the text aligns to its start, which follows layout direction; older
        // versions fall back to right gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        } else {
            textView.setGravity(Gravity.RIGHT);
        }

        snackbar.show();

        backPressedOnce = true;
        // Clears the flag after 4000 ms, the window for the second press; the Handler posts to the
        // looper of the UI thread it is created on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 4000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ((BaseApplication) getApplication()).getComponent().inject(this);

        // Injection runs before super.onCreate, so injected members are set before any restored
        // fragment is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);
        // userPrefs must be set before setupViewModel, whose observer and loads read it.
        userPrefs = new TokenPreferences(this);

        applyStatusBarColor(this);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            showHomeFragment();
        }
        // Runs after ButterKnife.bind, because updateConnectionState touches progressBar and
        // retryTextView.
        setupViewModel();

        //log screen size and density

        int screenSize;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits; below API 17 the size
            // is undefined, and none of the logged cases matches it.
            screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        } else {
            screenSize = Configuration.SCREENLAYOUT_SIZE_UNDEFINED;
        }

        Log.i("SCREEN_DENSITY", "onCreate: " + getResources().getDisplayMetrics().density);

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                Log.d("SCREEN_SIZE_TAG", "onCreate: large screen size");
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                Log.d("SCREEN_SIZE_TAG", "onCreate: normal screen size");
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                Log.d("SCREEN_SIZE_TAG", "onCreate: small screen size");
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                Log.d("SCREEN_SIZE_TAG", "onCreate: xlarge screen size");
                break;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only the six standard density buckets are logged; any other densityDpi matches no case.
        switch(metrics.densityDpi){
            case DisplayMetrics.DENSITY_LOW:
                Log.d("DENSITY_TAG", "onCreate: DENSITY_LOW");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Log.d("DENSITY_TAG", "onCreate: DENSITY_MEDIUM");
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Log.d("DENSITY_TAG", "onCreate: DENSITY_HIGH");
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                Log.d("DENSITY_TAG", "onCreate: DENSITY_XHIGH");
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                Log.d("DENSITY_TAG", "onCreate: DENSITY_XXHIGH");
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                Log.d("DENSITY_TAG", "onCreate: DENSITY_XXXHIGH");
                break;
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The screen width divided by 100 is passed to the drawer setup; with integer division a
        // width of 1080 gives 10.
        initNavigation(this, ScreenUtils.getScreenWidth(getWindowManager(), this) / 100, homeTextView,
                userProfileTextView, downloadsTextView, aboutUsTextView, contactUsTextView, userProfileImageView,
                downloadsImageView, aboutUsImageView, contactUsImageView, homeImageView);

        //firebase
        Bundle bundle = new Bundle();
        // Logs a select_content event with constant id, name and content type on every creation.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "name");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent("select_content", bundle);

        //firebase instance id
        FirebaseInstanceId.getInstance().getToken();
    }
}
