/*
 * Shows the books of one series in a right-to-left grid, with the shared navigation drawer around
 * it. onCreate binds the views, runs injection, reads the series id, study field id and title from
 * the launching Intent, and then connects to OneCategoryBooksViewModel. The activity observes the
 * view model's books LiveData and rebuilds the grid on each value. Loading starts only when a
 * network is available. A valid stored token is used directly; otherwise a refresh token is
 * exchanged first, and the login screen opens if that exchange fails.
 */
package com.talneto.whitecrow.appilication.ui.OneCategoryBooks;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.di.DaggerActivityComponent;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeModule;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.model.OneCategoryBookModel;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.ScreenUtils;
import com.talneto.whitecrow.util.TokenPreferences;

public class OneCategoryBooksActivity extends BaseDrawerActivity {
    /**
     * Package-private so that OneCategoryBooksActivityInjector can assign it.
     */
    OneCategoryBooksActivity activity;
    private TokenPreferences tokenPreferences;
    RecyclerView.LayoutManager layoutManager;
    private OneCategoryBooksViewModel viewModel;
    @BindView(R.id.grid_recycler_view)
    protected RecyclerView gridRecyclerView;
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

    @BindView(R.id.user_profile_text_view)
    protected TextView userProfileTextView;

    @BindView(R.id.user_profile_image_view)
    protected ImageView userProfileImageView;

    @BindView(R.id.one_category_title_text_view)
    protected TextView oneCategoryTextView;

    /**
     * Both ids come from the Intent and default to -1 when the extra is absent. studyFieldId is
     * boxed but never null, because getIntExtra returns an int.
     */
    private int seriesId;
    private Integer studyFieldId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_category_books);
        ButterKnife.bind(this);
        // Created before setupViewModel, because loadBooks reads the token from it.
        tokenPreferences = new TokenPreferences(this);


        // The component is given modules holding this activity before anything else uses injected
        // members.
        DaggerActivityComponent.builder()
                .homeModule(new HomeModule(this))
                .oneCategoryBooksModule(new OneCategoryBooksModule(this))
                .build()
                .inject(this);

        applyStatusBarColor(this);


        Intent intent = getIntent();
        // The extras are read before setupViewModel, because loadBooks sends seriesId and
        // studyFieldId straight away.
        seriesId = intent.getIntExtra("SERIES_ID", -1);
        studyFieldId = intent.getIntExtra("STUDY_FIELD_ID_INTENT_TAG", -1);

        String seriesTitle = intent.getStringExtra("SERIES_TITLE_INTENT_TAG");

        // A fixed prefix goes before the title. A missing title extra is null, so string
        // concatenation makes the text end in "null".
        seriesTitle = "مجموعه کتاب های " + seriesTitle;
        oneCategoryTextView.setText(seriesTitle);

        setupViewModel();
        // One percent of the screen width, in whole pixels because of integer division: a width of
        // 1080 gives 10. It is passed to initNavigation.
        int onePercentWidth = ScreenUtils.getScreenWidth(getWindowManager(),this) / 100;

        initNavigation(
                this,
                onePercentWidth,
                this.homeTextView,
                this.userProfileTextView,
                this.downloadsTextView,
                this.aboutUsTextView,
                this.contactUsTextView,
                this.userProfileImageView,
                this.downloadsImageView,
                this.aboutUsImageView,
                this.contactUsImageView,
                homeImageView
        );
        String userName = tokenPreferences.getString("USER_NAME");
        setUserName(userName);

        Typeface boldTypeface = Typeface.createFromAsset(
                getAssets(), "fonts/Vazir-Bold.ttf");
        oneCategoryTextView.setTypeface(boldTypeface);
    }

    private void showBooks(OneCategoryBookModel booksModel) {
        // Tablets get three columns, other devices two. RtlGridLayoutManager fills each row from
        // the right.
        layoutManager = ScreenUtils
                .isTablet(this)
                ? new RtlGridLayoutManager(this, 3) : new RtlGridLayoutManager(this, 2);
        // Every emission builds a new layout manager and adapter, replacing the old ones. A null
        // model from the view model is handed to the adapter unchanged.
        OneCategoryBooksAdapter booksAdapter = new OneCategoryBooksAdapter(booksModel, this);
        gridRecyclerView.setLayoutManager(layoutManager);
        gridRecyclerView.setAdapter(booksAdapter);
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(OneCategoryBooksViewModel.class);

        // The observer is tied to this activity's lifecycle, so values arrive only while it is
        // started. It is registered before loadBooks, so the first reply is not missed.
        viewModel.books.observe(this, new Observer<OneCategoryBookModel>() {
            @Override
            public void onChanged(OneCategoryBookModel booksModel) {

                showBooks(booksModel);
            }
        });

        // With no network, no request is made and the grid stays empty, since nothing here tries
        // again.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadBooks();
        }
    }

    private void loadBooks() {
        String authentication = tokenPreferences.getAuthorizationHeader( this);
        // A valid stored token goes straight to fetchBooks. Otherwise the stored refresh token is
        // exchanged first, and the fetch waits for that callback.
        if (tokenPreferences.isTokenValid()) {
            viewModel.fetchBooks(authentication, seriesId,studyFieldId);
        } else {

            ApiClient service=new ApiClient<>();
            tokenPreferences.getString("REFRESH_TOKEN");


            service.refreshToken(tokenPreferences.getString("REFRESH_TOKEN"), new ApiClient.TokenCallback() {
                           @Override
                           public void onToken(TokenModel response, int statusCode) {

                               // Only a non-null token with status 200 is saved and used. The
                               // header is read again after saveToken instead of reusing the one
                               // read before the refresh.
                               if(response!=null && statusCode==200){

                                   tokenPreferences.saveToken(response);

                                   String authentication = tokenPreferences.getAuthorizationHeader(OneCategoryBooksActivity.this);

                                   viewModel.fetchBooks(authentication, seriesId, studyFieldId);
                               } else {


                                   // Any other result, including a null body or a non-200 status,
                                   // opens the login screen and no books are fetched.
                                   NewLoginActivity.start(OneCategoryBooksActivity.this);
                               }
                           }
                       });


        }
    }

    /**
     * handles clicking on the back button
     * finishing activity
     */
    @OnClick({R.id.back_button_image_view})
    protected void onBackButtonClicked() {
        finish();
    }

    @OnClick(R.id.back_button_helper_layout)
    protected void onBackButtonHelperLayoutClicked() {
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back goes through closeDrawerOrBack from the base class rather than finishing directly.
        closeDrawerOrBack();
    }

}
