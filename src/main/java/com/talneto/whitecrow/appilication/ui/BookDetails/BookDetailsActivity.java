/*
 * Shows the contents of one book. onCreate binds the views, injects the context, reads the book
 * id, title and cover URL from the launching Intent, and loads the cover with an Authorization
 * header. It then observes BookDetailsViewModel.bookContent and starts a load. Each load first
 * checks the network, then either uses the stored access token or refreshes it with the refresh
 * token, sending the user to NewLoginActivity if the refresh fails. The observer shows the file
 * list, the empty text or the retry text, and stores the purchase URL that the purchase button
 * opens.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.talneto.whitecrow.R;
import com.talneto.whitecrow.di.DaggerBookDetailsComponent;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeModule;
import com.talneto.whitecrow.appilication.ui.authorize.AuthorizeFragmentFactory;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.appilication.ui.gajmarket.GajMarketActivity;
import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.model.BookContentModel;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.ScreenUtils;
import com.talneto.whitecrow.util.TokenPreferences;

public class BookDetailsActivity extends BaseDrawerActivity {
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
    @BindView(R.id.top_background_layout)
    protected LinearLayout topBackgroundLayout;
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
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.retry_text_view)
    protected TextView retryTextView;
    @BindView(R.id.empty_text_view)
    protected TextView emptyTextView;
    @BindView(R.id.book_details_list)
    protected RecyclerView bookDetailsRecyclerView;

    @BindView(R.id.main_title_text_view)
    protected TextView mainTitleTextView;

    @BindView(R.id.book_image_view)
    protected ImageView bookImageView;

    @BindView(R.id.series_title_text_view)
    protected TextView seriesTitleTextView;

    /**
     * Read from the "ID" extra and -1 when that extra is absent. It is passed unchanged to the
     * cover URL, the adapter and every load request.
     */
    private int bookId;
    private String bookTitle;
    private String imageUrl;
    private BookDetailsViewModel viewModel;
    private TokenPreferences tokenManager;
    private LinearLayoutManager layoutManager;
    /**
     * Null until the first non-null model arrives. While it is null or empty, the purchase button
     * does nothing.
     */
    String purchaseUrl;
    /**
     * Injected in onCreate by DaggerBookDetailsComponent. It must be set before readIntentExtras,
     * which passes it to Glide.
     */
    @Inject
    Context context;

    /**
     * This and the helper layout below both close the activity, giving the back arrow a larger
     * touch area.
     */
    @OnClick(R.id.back_button_image_view)
    protected void onBackImageViewClicked() {
        finish();
    }

    @OnClick(R.id.back_button_helper_layout)
    protected void onBackButtonHelperLayout() {
        finish();
    }


    /**
     * Called from the observer only when the file list is non-empty. It builds an adapter from the
     * model plus the title, cover URL and id taken from the Intent, uses a vertical
     * LinearLayoutManager with a line drawn between rows, and then hides the progress bar.
     */
    private void showBookContent(BookContentModel bookContentModel) {
        BookContentAdapter adapter = new BookContentAdapter(bookContentModel, this, bookTitle, imageUrl, bookId);
        layoutManager = new LinearLayoutManager(this);
        // The divider takes its orientation from the layout manager, so with the default vertical
        // list it draws horizontal lines between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(bookDetailsRecyclerView.getContext(),
                layoutManager.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_item_decoration_line));
        bookDetailsRecyclerView.addItemDecoration(itemDecoration);
        bookDetailsRecyclerView.setLayoutManager(layoutManager);
        bookDetailsRecyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The ViewModel is scoped to this activity by ViewModelProviders, so the same instance and its
     * last value are kept across configuration changes. The observer is registered before the
     * first load starts.
     */
    private void observeViewModel() {

        viewModel = ViewModelProviders.of(this).get(BookDetailsViewModel.class);
        // Runs for every value the ViewModel posts. A null model is a failed load and shows the
        // retry text. An empty file list shows the empty text instead of the list.
        viewModel.bookContent.observe(this, new Observer<BookContentModel>() {
            @Override
            public void onChanged(BookContentModel bookContentModel) {
                if (bookContentModel == null) {
                    retryTextView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                if (bookContentModel.getFiles().size() > 0)
                    showBookContent(bookContentModel);
                else {
                    emptyTextView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                // The purchase URL is taken for both the list and the empty case, but not when the
                // model is null.
                purchaseUrl = bookContentModel.getSelUrl();

            }
        });

        // Runs once at creation. Later loads come only from the retry text.
        checkConnectionAndLoad();
    }

    /**
     * Shared by startup and the retry button. When offline, it only shows the retry text and
     * leaves the progress bar as it is. When online, it hides the retry text before requesting.
     */
    private void checkConnectionAndLoad() {
        boolean networkConnected = NetworkUtil.isNetworkAvailable(this);
        if (networkConnected) {
            retryTextView.setVisibility(View.INVISIBLE);
            requestBookWithToken();
        } else {
            retryTextView.setVisibility(View.VISIBLE);
        }
    }

    private void requestBookWithToken() {
        // Read before the validity check but used only on the valid-token branch. The refresh
        // branch reads the header again after saving the new token.
        final String token = tokenManager.getAuthorizationHeader(this);
        Log.i("ACCESS_TOKEN", "access token read");
        if (tokenManager.isTokenValid()) {
            viewModel.loadBookDetails(token, bookId);
        } else {
            // get a new access token with the refresh token, then load the book
            ApiClient apiClient = new ApiClient();
            tokenManager.getString("REFRESH_TOKEN");
            // The refresh runs with the stored "REFRESH_TOKEN" value. A null model or any status
            // other than 200 opens NewLoginActivity and loads nothing, and this activity stays
            // open underneath.
            apiClient.refreshToken(tokenManager.getString("REFRESH_TOKEN"), new ApiClient.TokenCallback() {
                @Override
                public void onToken(TokenModel tokenModel, int statusCode) {
                    if (tokenModel == null || statusCode != 200) {
                        NewLoginActivity.start(BookDetailsActivity.this);
                    } else {
                        // The token is saved first so that getAuthorizationHeader on the next line
                        // returns the refreshed token rather than the expired one.
                        tokenManager.saveToken(tokenModel);
                        viewModel.loadBookDetails(tokenManager.getAuthorizationHeader(BookDetailsActivity.this), bookId);
                    }
                }
            });
        }
    }

    /**
     * Must run after ButterKnife.bind and the Dagger injection, because it writes to bound views
     * and passes the injected context to Glide.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        bookId = intent.getIntExtra("ID", -1);
        bookTitle = intent.getStringExtra("BOOK_TITLE");
        imageUrl = intent.getStringExtra("IMAGE_URL");
        String seriesTitle = intent.getStringExtra("SERIES_TITLE_INTENT_TAG");

        // A missing "SERIES_TITLE_INTENT_TAG" extra makes seriesTitle null, and string
        // concatenation then shows the text "null" after the label.
        seriesTitleTextView.setText(getResources().getString(R.string.collection_of_books_text) + " " + seriesTitle);
        mainTitleTextView.setText(bookTitle);
        TokenPreferences preferences = new TokenPreferences(BookDetailsActivity.this);
        String coverUrl = "https://api.library.example/api/book/GetImageBookAsync?bookid=" + Integer.toString(bookId);
        // The cover is requested from a URL built from bookId, with an Authorization header of
        // "bearer " plus the stored "TOKEN" value. LazyHeaders attaches the header to the Glide
        // image request.
        GlideUrl glideUrl = new GlideUrl("https://api.library.example/api/book/GetImageBookAsync?bookid="+Integer.toString(bookId), new LazyHeaders.Builder()
                .addHeader("Authorization", "bearer "
                        + preferences.getString("TOKEN")).build());
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        // centerCrop scales the cover to fill bookImageView and crops any overflow. The view's
        // size is fixed later in onCreate.
        Glide.with(context)
                .load(glideUrl)
                .apply(requestOptions)
                .into(bookImageView);

        String token = preferences.getString("TOKEN");

    }

    @Override
    public void onBackPressed() {
        // Back handling goes to the base class's closeDrawerOrBack instead of the default activity
        // back behaviour.
        closeDrawerOrBack();
    }

    @OnClick(R.id.retry_text_view)
    protected void onRetryTextViewClicked() {
        // Repeats the same connectivity check and token path as the first load.
        checkConnectionAndLoad();
    }

    @OnClick(R.id.purchase_from_gaj_market_layout)
    protected void onPurchaseFromGajMarketClicked() {
        // Opens GajMarketActivity only when the last loaded model supplied a non-empty sale URL,
        // passing it as "GAJ_MARKET_URL_INTENT_TAG".
        if (purchaseUrl != null && purchaseUrl.length() > 0) {
            Intent intent = new Intent(this, GajMarketActivity.class);
            intent.putExtra("GAJ_MARKET_URL_INTENT_TAG", purchaseUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        // Binding has to come first, because every later step in onCreate touches the bound views.
        ButterKnife.bind(this);
        tokenManager = new TokenPreferences(this);
        // Injection fills the context field with the activity through ContextHolder. It must
        // finish before readIntentExtras hands that context to Glide.
        DaggerBookDetailsComponent.builder()
                .homeModule(new HomeModule(this))
                .authorizeFragmentFactory(new AuthorizeFragmentFactory())
                .contextHolder(new ContextHolder(this))
                .build().inject(this);
        readIntentExtras();
        observeViewModel();
        applyStatusBarColor(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Integer division truncates. On a 1920 px tall screen, onePercentHeight is 19, so the top
        // background becomes 30*19 = 570 px, not 576.
        int onePercentHeight = height / 100;
        topBackgroundLayout.getLayoutParams().height = 30 * onePercentHeight;
        // One percent of the screen width, truncated the same way, is passed to initNavigation to
        // size the drawer entries.
        int onePercentWidthPixel = ScreenUtils.getScreenWidth(getWindowManager(), this) / 100;
        initNavigation(this, onePercentWidthPixel, homeTextView, userProfileTextView, downloadsTextView, aboutUsTextView, contactUsTextView,
                userProfileImageView, downloadsImageView, aboutUsImageView, contactUsImageView, homeImageView);
        // The drawer shows the user name stored under "USER_NAME".
        setUserName(tokenManager.getString("USER_NAME"));
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Vazir-Bold.ttf");
        mainTitleTextView.setTypeface(typefaceBold);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        // cover height is 30% of the screen height, width keeps a 320:440 ratio
        int imageHeight = height / 4*12/10;
        // For a 1920 px screen, 1920/4 = 480 and 480*12/10 = 576 px high, and the width is
        // 576*320/440 = 418 px after integer truncation.
        int imageWidth = imageHeight * 320 / 440;
        bookImageView.getLayoutParams().height = imageHeight;
        bookImageView.getLayoutParams().width = imageWidth;
    }
}
