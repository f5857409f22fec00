/*
 * Plays one media file from the server in an ExoPlayer view, lists the other files handed over in
 * the intent, and lets the user queue the current file for download. onCreate reads the intent
 * extras, starts fetching the book image in the background, observes the view model's selected
 * content and builds the file list; playback then starts only from the play overlay, or from
 * playWithTokenCheck when another file is picked, and both paths first refresh the access token if
 * needed. The fields videoId, fileType, bookId and imageBytes are shared by the playback and
 * download paths, and releasePlayer saves the position that startPlayer later restores. A download
 * goes through ensureTokenThenDownload, startDownload and enqueueDownload into the system
 * DownloadManager. Each successful completion seen by downloadCompleteReceiver makes
 * onUpdateSuccess start the next queued record, and orientation changes reshape the layout through
 * applyOrientation.
 */
package com.talneto.whitecrow.appilication.ui.video.simple;

import android.app.DownloadManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.appilication.service.download.DownloadService;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.DownloadManagerHelper;
import com.talneto.whitecrow.business.DownloadQueueTasks;
import com.talneto.whitecrow.business.model.Content;
import com.talneto.whitecrow.business.model.ContentModel;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue;
import com.talneto.whitecrow.util.BitmapUtils;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.ScreenUtils;
import com.talneto.whitecrow.util.TextFormatter;
import com.talneto.whitecrow.util.TokenPreferences;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.common.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseDrawerActivity {

    /**
     * Static, so every player this activity creates reuses the same bandwidth estimate through
     * AdaptiveTrackSelection in startPlayer.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Both sensors are looked up in onCreate; getDefaultSensor returns null on a device without
     * that sensor.
     */
    Sensor accelerometerSensor;
    Sensor magneticSensor;
    /**
     * Fills its FrameLayout parent in landscape, where applyOrientation switches its layout params
     * to MATCH_PARENT.
     */
    @BindView(R.id.player_view)
    protected PlayerView playerView;
    @BindView(R.id.top_relative_layout)
    protected RelativeLayout topRelativeLayout;
    @BindView(R.id.content)
    protected LinearLayout contentLayout;
    @BindView(R.id.include)
    protected View includedToolbarView;
    @BindView(R.id.constraint_layout)
    protected ConstraintLayout mConstraintLayout;
    @BindView(R.id.play_layout)
    protected ConstraintLayout playConstraintLayout;
    @BindView(R.id.my_custom_controller_layout)
    protected RelativeLayout myCustomControllerLayout;
    @BindView(R.id.main_title_text_view)
    protected TextView mainTitleTextView;
    @BindView(R.id.download_image_view)
    protected ImageView contentDownloadImageView;
    @BindView(R.id.video_progress_bar)
    protected ProgressBar videoProgressBar;
    /**
     * Hidden while the player is loading and shown again when loading stops; see onLoadingChanged
     * in startPlayer.
     */
    @BindView(R.id.exo_pause)
    protected ImageView exoPause;
    @BindView(R.id.exo_play)
    protected ImageView exoPlay;
    @BindView(R.id.playing_video_recycler_view)
    protected RecyclerView playingVideoRecyclerView;
    @BindView(R.id.video_layout)
    protected FrameLayout mVideoLayout;
    @BindView(R.id.full_screen_image_view)
    protected ImageView fullScreenImageView;
    @BindView(R.id.pip_mode_image_view)
    protected ImageView pipModeImageView;
    // Bottom Nav Bar Views
    @BindView(R.id.home_image_view)
    protected ImageView homeImageView;
    @BindView(R.id.user_profile_image_view)
    protected ImageView userProfileImageView;
    @BindView(R.id.downloads_image_view)
    protected ImageView downloadsImageView;
    @BindView(R.id.about_us_image_view)
    protected ImageView aboutUsImageView;
    @BindView(R.id.contact_us_image_view)
    protected ImageView contactUsImageView;
    // Bottom Nav Bar Texts
    @BindView(R.id.home_text_view)
    protected TextView homeTextView;
    @BindView(R.id.user_profile_text_view)
    protected TextView userProfileTextView;
    @BindView(R.id.downloads_text_view)
    protected TextView downloadsTextView;
    @BindView(R.id.about_us_text_view)
    protected TextView aboutUsTextView;
    @BindView(R.id.contact_us_text_view)
    protected TextView contactUsTextView;
    @BindView(R.id.download_text_view)
    protected TextView contentDownloadTextView;
    /**
     * Created only in setupOtherVideos, which runs only when the intent carried a list of other
     * videos; playFileAtPosition calls clearSelection on it.
     */
    private ContentListAdapter contentAdapter;
    /**
     * Its selectedContent LiveData overwrites videoId, videoTitle and fileType whenever another
     * item is selected.
     */
    private VideoViewModel viewModel;
    private List<Content> otherVideos;
    private LinearLayoutManager layoutManager;
    private List<ContentModel> contentModels;
    private SensorManager sensorManager;
    /**
     * Null whenever no playback session exists; releasePlayer sets it to null and
     * playFileAtPosition uses that to decide between reusing the player and building a new one.
     */
    private SimpleExoPlayer player;
    private TokenPreferences tokenStorage;
    /**
     * These three values are written by releasePlayer and read back by startPlayer. A file
     * released at window 0 and 65000 ms therefore resumes at 65 s when it is started again.
     */
    private boolean playWhenReady;
    private int currentWindow;
    private long playbackPosition;
    /**
     * Starts as the intent's VIDEO_ID_ARGUMENT, or -1 when that extra is missing, and is replaced
     * by each view model selection; it builds the play URL, the download URL and the saved file
     * name.
     */
    private int videoId;
    /**
     * Index of the playing row in the other-videos list, -1 when the extra is missing; the adapter
     * receives it, and the list scrolls to it on setup.
     */
    private int position;
    private int bookId;
    /**
     * enqueueDownload maps 2 to an .mp4 name, 3 to .mp3 and 4 to .wav, and startPlayer shows audio
     * artwork for every value except 2.
     */
    private int fileType;
    private String videoTitle;
    private String bookTitle;
    private String imageUrl;
    /**
     * Filled asynchronously by ImageBytesTask; it stays null until that task ends, and also if the
     * task fails, and it is stored with each download record as it is at that moment.
     */
    private byte[] imageBytes;
    /**
     * System DownloadManager id of the request most recently enqueued by this activity.
     */
    private long downloadId;
    private boolean fromDownloads;
    private String videoUrl = "http://api.video-samples.example/play/video?videoId=99faa3a0-4f9e-4de6-b7eb-000d3c5b7fdb";

    /**
     * ExoPlayer asks the factory for a new data source on each connection, and the lambda calls
     * buildHttpDataSource each time, so the token is read again from preferences for every
     * connection instead of once when the source is built.
     */
    private MediaSource buildMediaSource(Uri uri) {
        TokenPreferences tokenPreferences = new TokenPreferences(this);
        DataSource.Factory dataSourceFactory = () -> buildHttpDataSource(tokenPreferences);
        // ExtractorMediaSource handles single progressive files, such as mp4 or mp3 containers,
        // rather than adaptive streams.
        return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    /**
     * The null content-type predicate means the response's Content-Type is not checked, and each
     * source carries the stored token as a bearer Authorization header.
     */
    private static DataSource buildHttpDataSource(TokenPreferences tokenPreferences) {
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource("userAgent", null);
        dataSource.setRequestProperty("Authorization", "bearer " + (tokenPreferences.getString("TOKEN")));
        return dataSource;
    }

    /**
     * Runs from onConfigurationChanged and whenever the window regains focus. Landscape hides
     * everything around the video, locks the drawer shut, stretches the player and centres the
     * video frame; portrait reverses those steps and pins the frame to the top.
     */
    private void applyOrientation(Configuration newConfig) {
        ConstraintSet constraintSet;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            enterFullscreen();
            contentLayout.setVisibility(View.GONE);
            topRelativeLayout.setVisibility(View.GONE);
            includedToolbarView.setVisibility(View.GONE);

            // Keeps an edge swipe during fullscreen playback from pulling the drawer out over the
            // video.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.setBackgroundColor(Color.BLACK);

            // The cast requires the player view's parent to be a FrameLayout, as mVideoLayout is;
            // any other parent would throw a ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);

            constraintSet = new ConstraintSet();
            constraintSet.clone(mConstraintLayout);

            // With its bottom tied to the parent's bottom, a vertical bias of 0.5 places the video
            // frame midway between its constraints, which centres it on the black background.
            constraintSet.connect(mVideoLayout.getId(), ConstraintSet.BOTTOM, mConstraintLayout.getId(), ConstraintSet.BOTTOM, 0);
            constraintSet.setVerticalBias(mVideoLayout.getId(), 0.5f);
            constraintSet.applyTo(mConstraintLayout);
        } else {
            // In portrait
            contentLayout.setVisibility(View.VISIBLE);
            topRelativeLayout.setVisibility(View.VISIBLE);
            includedToolbarView.setVisibility(View.VISIBLE);

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerLayout.setBackgroundColor(getResources().getColor(
                    R.color.pure_white));
            exitFullscreen();
            constraintSet = new ConstraintSet();
            constraintSet.clone(mConstraintLayout);
            // The bottom connection added in landscape is not removed, so in portrait the bias
            // alone decides the position; 0.0 pushes the frame against its top constraint.
            constraintSet.setVerticalBias(mVideoLayout.getId(), 0.0f);
            constraintSet.applyTo(mConstraintLayout);
        }
    }

    /**
     * Builds a DownloadManager request with the bearer token header and picks the file name from
     * fileType; for example videoId 42 with fileType 3 is saved as 42.mp3 in the app's external
     * Downloads directory. For other fileType values no destination is set, so DownloadManager's
     * default location applies.
     */
    private void enqueueDownload(Uri uri, int queueId) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request req = new DownloadManager.Request(uri);
        TokenPreferences tokenPreferences = new TokenPreferences(this);
        req.addRequestHeader("Authorization","bearer " + tokenPreferences.getString("TOKEN"));
        req.setTitle("در حال دانلود");
        if (fileType == 2) {
            req.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, Integer.toString(videoId) + ".mp4");
        } else if (fileType == 3) {
            req.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, Integer.toString(videoId) + ".mp3");
        }
        else if (fileType == 4) {
            req.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, Integer.toString(videoId) + ".wav");
        }
        long enqueue = dm.enqueue(req);
        // Links the system download id to the queue record whose id is queueId, so later
        // completion handling can find the matching record.
        DownloadQueueTasks.storeDownloadReference(this, enqueue, queueId);
        this.downloadId = enqueue;
        // The service is started only after the request is enqueued and its reference stored.
        startService(new Intent(this, DownloadService.class));
    }

    private void setupOtherVideos(List<Content> otherVideos) {
        List<String> url = new ArrayList<>();
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip");
        url.add("http://tegos.kz/new/mp3_full/David_Guetta_feat._Sia_-_Flames.mp3");
        contentModels = new ArrayList<>();
        contentModels.add(new ContentModel("آزمون اول", 0, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        contentModels.add(new ContentModel("آزمون دوم", 0, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        contentModels.add(new ContentModel("آزمون سوم", 1, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        contentModels.add(new ContentModel("آزمون چهارم", 1, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        contentModels.add(new ContentModel("آزمون پنجم", 0, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        contentModels.add(new ContentModel("آزمون ششم", 1, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        contentModels.add(new ContentModel("آزمون هفتم", 0, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        contentModels.add(new ContentModel("آزمون هشتم", 1, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        contentModels.add(new ContentModel("آزمون نهم", 0, "http://cdn.p30download.com/?b=p30dl-ebook&f=Abr.Va.Kooche_p30download.com.zip"));
        layoutManager = new LinearLayoutManager(this);
        // The adapter receives the current position, so the row that is playing can be
        // distinguished from the others.
        contentAdapter = new ContentListAdapter(this, otherVideos, position);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(playingVideoRecyclerView.getContext(),
                layoutManager.getOrientation());
        playingVideoRecyclerView.addItemDecoration(dividerItemDecoration);
        playingVideoRecyclerView.setLayoutManager(layoutManager);
        playingVideoRecyclerView.setAdapter(contentAdapter);
        // Jumps straight to the playing row on setup, unlike the smooth scroll used when the user
        // switches files.
        playingVideoRecyclerView.scrollToPosition(position);
    }

    /**
     * Switches playback to another file. A live player is reused, and prepare is called with
     * resetPosition true so the new file starts from its beginning. Without a player,
     * playbackPosition is zeroed before startPlayer, so the position saved for the previous file
     * is not applied to this one.
     */
    private void playFileAtPosition(int fileId, int position) {
        // The layout manager's smoothScrollToPosition needs a RecyclerView.State argument, so a
        // new empty one is passed.
        playingVideoRecyclerView.getLayoutManager().smoothScrollToPosition(playingVideoRecyclerView, new RecyclerView.State(), position);
        contentAdapter.clearSelection();
        DefaultHttpDataSource dataSourceFactory = new DefaultHttpDataSource(Util.getUserAgent(this, "appAgent"), null);
        dataSourceFactory.setRequestProperty("Authorization", "jhvjhv");
        MediaSource mediaSource = buildMediaSource(Uri.parse("https://api.media-library.example/api/File/Play?FileId=" + Integer.toString(fileId)));
        if (player != null) {
            player.prepare(mediaSource, true, false);
        } else {
            playbackPosition = 0;
            startPlayer(fileId);
        }
    }

    /**
     * Keeps the download icon and its label in the same visibility state.
     */
    private void setDownloadButtonVisibility(int visibility) {
        contentDownloadImageView.setVisibility(visibility);
        contentDownloadTextView.setVisibility(visibility);
    }

    /**
     * The lookup is asynchronous and the button changes only when the callback runs. A record for
     * this id in any state, whether waiting, running or finished, hides the download button; no
     * record shows it.
     */
    private void checkDownloadQueue(int videoId) {
        DownloadQueueTasks.queryDownloadById(this, videoId, new DownloadQueueCallback() {
            @Override
            public void onQueueLoaded(DownloadQueue downloadQueue) {
                if (downloadQueue != null) {
                    setDownloadButtonVisibility(View.GONE);
                } else {
                    setDownloadButtonVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a new SimpleExoPlayer each time it is called and attaches it to the view. The play
     * overlay it hides is shown again only by releasePlayer, so taps on the overlay reach this
     * method only while no player exists.
     */
    private void startPlayer(int fileId) {
        playConstraintLayout.setVisibility(View.GONE);
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // Create a default TrackSelector
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), new DefaultTrackSelector(factory), new DefaultLoadControl());
        playerView.setPlayer(player);
        // Every fileType except 2 is played without a video track, so the view shows fixed
        // background artwork in place of frames.
        if (fileType != 2) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_file_icon);
            Bitmap artwork = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.white_crow_mp3_background));
            Bitmap icon = Bitmap.createScaledBitmap(bitmap, 100, 200, true);
            playerView.setDefaultArtwork(artwork);
        }

        // The custom controller fades in over 1000 ms when it appears. When it hides, the fade-out
        // starts after a 1000 ms offset and also lasts 1000 ms.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setInterpolator(new DecelerateInterpolator());
                fadeInAnimation.setDuration(1000);
                AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
                fadeOutAnimation.setStartOffset(1000);
                fadeOutAnimation.setDuration(1000);
                AnimationSet animation = new AnimationSet(false);
                animation.addAnimation(fadeInAnimation);
                animation.addAnimation(fadeOutAnimation);
                if (visibility == View.VISIBLE) {
                    myCustomControllerLayout.setAnimation(fadeInAnimation);
                } else
                    myCustomControllerLayout.setAnimation(fadeOutAnimation);
            }
        });

        // Only the loading and player-state callbacks below change the UI; the other overrides are
        // required by the interface and do nothing.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            // The pause button is hidden while data is loading and shown once loading stops.
            @Override
            public void onLoadingChanged(boolean isLoading) {
                if (isLoading) {
                    exoPause.setVisibility(View.INVISIBLE);
                } else {
                    exoPause.setVisibility(View.VISIBLE);
                }
            }

            // While buffering, the spinner is shown and the controller is turned off so its
            // buttons cannot be used; every other state hides the spinner and turns the controller
            // back on.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_BUFFERING) {
                    videoProgressBar.setVisibility(View.VISIBLE);
                    playerView.setUseController(false);
                } else {
                    videoProgressBar.setVisibility(View.INVISIBLE);
                    playerView.setUseController(true);
                }
            }
        });
        // Playback always starts right away; the playWhenReady value saved by releasePlayer is
        // overwritten here.
        playWhenReady = true;
        player.setPlayWhenReady(playWhenReady);
        // The seek is issued before prepare. Prepare is called with resetPosition false, so this
        // restored window and position survive into playback.
        player.seekTo(currentWindow, playbackPosition);
        DefaultHttpDataSource dataSourceFactory = new DefaultHttpDataSource(Util.getUserAgent(this, "appAgent"), null);
        dataSourceFactory.setRequestProperty("Authorization", "jhvjhv");
        MediaSource mediaSource = buildMediaSource(Uri.parse("https://api.media-library.example/api/File/Play?FileId=" + Integer.toString(fileId)));
        player.prepare(mediaSource, false, false);
    }


    /**
     * ViewModelProviders scopes the view model to this activity, so the same instance, and its
     * selected content, outlives a configuration change.
     */
    private void observeViewModel() {
        // Get a reference to the ViewModel for this screen
        viewModel = ViewModelProviders.of(this).get(VideoViewModel.class);
        observeVideoChange();
    }

    /**
     * Each selection updates the title, rechecks the download queue for the new id, and replaces
     * the fields that later play and download calls read.
     */
    private void observeVideoChange() {
        viewModel.selectedContent.observe(this, new Observer<Content>() {
            @Override
            public void onChanged(Content playingVideo) {
                mainTitleTextView.setText(TextFormatter.format(playingVideo.getTitle()));
                checkDownloadQueue(playingVideo.getId());
                videoId = playingVideo.getId();
                videoTitle = playingVideo.getTitle();
                fileType = playingVideo.getFileType();
            }
        });
    }


    /**
     * Hides the status and navigation bars for landscape playback. IMMERSIVE_STICKY lets a swipe
     * bring the bars back only briefly before they hide again.
     */
    private void enterFullscreen() {
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        playerView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system decorations;
        // exitFullscreen clears the flag.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        getWindow().setAttributes(attrs);
    }

    // Shows the system bars again and puts the toolbar back below the status bar.
    private void exitFullscreen() {

        // LIGHT_STATUS_BAR asks for dark status bar icons over the white portrait background.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The new params use the status bar height as the toolbar's top margin, so the gap matches
        // the device.
        ConstraintLayout.LayoutParams includedViewLayoutParams = new ConstraintLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        includedViewLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        includedToolbarView.setLayoutParams(includedViewLayoutParams);
        // The condition holds only on API 21 and 22, where the light-status-bar flag has no
        // effect, so those levels get a fixed status bar colour from resources instead.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color_for_lollipop));
        }
    }

    /**
     * Saves position, window and playWhenReady before release, so startPlayer can restore them,
     * and shows the play overlay again. When no player exists it does nothing, so the back
     * buttons, onPause and onStop can all call it in any order.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
            playConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the views, sets up navigation, reads the intent extras with -1 defaults, starts the
     * book image fetch, then wires the view model, the download check and the file list. Playback
     * is not started here; it waits for a tap on the play overlay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        tokenStorage = new TokenPreferences(this);

        includedToolbarView = findViewById(R.id.include);
        // Integer division: a 1080 px wide screen gives 10, and so does 1079 px.
        int onePercentWidth = ScreenUtils.getScreenWidth(getWindowManager(), this) / 100;
        initNavigation(this, onePercentWidth, homeTextView, userProfileTextView,
                downloadsTextView, aboutUsTextView, contactUsTextView, userProfileImageView,
                downloadsImageView, aboutUsImageView, contactUsImageView, homeImageView);
        setUserName(tokenStorage.getString("USER_NAME"));

        Intent intent = getIntent();

        videoId = intent.getIntExtra("VIDEO_ID_ARGUMENT", -1);
        videoTitle = intent.getStringExtra("VIDEO_TITLE");
        bookTitle = intent.getStringExtra("BOOK_TITLE");
        imageUrl = intent.getStringExtra("IMAGE_URL");
        bookId = intent.getIntExtra("BOOK_ID_INTENT_TAG", -1);
        fileType = intent.getIntExtra("FILE_TYPE", -1);
        position = intent.getIntExtra("POSITION", -1);

        TokenPreferences preferences = new TokenPreferences(this);
        // The image bytes arrive on the main thread some time after onCreate; a download started
        // before that stores a null image in its record.
        new ImageBytesTask(bookId, new ImageBytesCallback() {
            @Override
            public void onImageBytes(byte[] bytes) {
                VideoActivity.this.imageBytes = bytes;
            }
        }).execute(preferences.getString("TOKEN"));
        fromDownloads = intent.getBooleanExtra("FROM_DOWNLOADS", false);

        mainTitleTextView.setText(TextFormatter.format(videoTitle));
        observeViewModel();
        checkDownloadQueue(videoId);
        String otherVideosJson = intent.getStringExtra("OTHER_VIDEOS_INTENT_TAG");
        Type type = new TypeToken<List<Content>>() {}.getType();
        // Gson returns null for a null or empty JSON string, so a missing extra leaves otherVideos
        // null and the list is not set up.
        otherVideos = new Gson().fromJson(otherVideosJson, type);
        if (otherVideos != null) {
            setupOtherVideos(otherVideos);
        }
        // Fonts
        Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Vazir-Bold.ttf");
        mainTitleTextView.setTypeface(titleTypeface);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Nothing is here yet, bcz it's not used
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Nothing is here yet, bcz it's not used
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Nothing is here yet, bcz it's not used
            }
        });

        // Only looked up here; no sensor listener is registered anywhere in this class.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometerSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes downloadCompleteReceiver from the local broadcast manager when the activity is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadCompleteReceiver);
    }

    @OnClick(R.id.back_button_helper_layout)
    protected void onBackButtonHelperLayoutClicked() {
        // Releases the player right away instead of waiting for onPause or onStop.
        releasePlayer();
        finish();
    }

    /**
     * A valid token downloads at once. Otherwise the stored refresh token is exchanged; a null
     * token or any status other than 200 opens the login screen and drops this download request,
     * while success saves the new token and continues.
     */
    private void ensureTokenThenDownload() {
        if (tokenStorage.isTokenValid()) {
            startDownload();
        } else {
            ApiClient<TokenModel> apiClient = new ApiClient<>();
            String refToken = tokenStorage.getString("REFRESH_TOKEN");
            apiClient.refreshToken(tokenStorage.getString("REFRESH_TOKEN"), new ApiClient.TokenCallback() {
                @Override
                public void onToken(TokenModel token, int status) {
                    if (token == null || status != HttpURLConnection.HTTP_OK) {
                        NewLoginActivity.start(VideoActivity.this);
                    } else {
                        tokenStorage.saveToken(token);
                        startDownload();
                    }
                }
            });
        }
    }

    /**
     * Hides the button, shows the dialog, and writes a queue record whose save path is the app's
     * external files directory plus /Download/ and the videoId. When no download is active, the
     * record is inserted with status 1 and handed to DownloadManager at once; otherwise it is
     * inserted with status 0 and waits for onUpdateSuccess to pick it up.
     */
    private void startDownload() {
        // Hide the download button once the file is queued
        setDownloadButtonVisibility(View.GONE);
        showDownloadDialog();
        String url = "https://api.media-library.example/api/File/DownloadFile?fileid=" + Integer.toString(videoId);
        Uri uri = Uri.parse(url);
        String saveDirectory = getExternalFilesDir("").getPath() + "/Download/" + Integer.toString(videoId);

        if (!DownloadManagerHelper.isDownloadActive(this)) {
            // Add the file record to the download queue
            DownloadQueueTasks.insertDownload(this, url, 1, bookId,
                    videoId, bookTitle, saveDirectory, videoTitle, imageBytes, fileType);
            // The loaded record supplies the queue id that enqueueDownload stores next to the
            // system download id.
            DownloadQueueTasks.loadDownloadingQueue(this, new DownloadQueueListener() {
                @Override
                public void onQueueReady(DownloadQueue nextDownload) {
                    enqueueDownload(uri, nextDownload.getDownloadId());
                }
            });
        } else {
            DownloadQueueTasks.insertDownload(this, url, 0, bookId,
                    videoId, bookTitle, saveDirectory, videoTitle, imageBytes, fileType);
        }
    }

    /**
     * Hands a queued record to DownloadManager using the URL, ids and file type stored in that
     * record rather than the activity's fields, and only when no other download is active.
     */
    private void enqueueQueuedDownload(DownloadQueue queue) {
        Uri uri = Uri.parse(queue.getDownloadUrl());
        if (!DownloadManagerHelper.isDownloadActive(this)) {
            DownloadManagerHelper.enqueueDownload(this, uri, queue.getDownloadId(), queue.getVideoId(), queue.getFileType());
        }

    }
    /**
     * The cancel button is hidden, so the dialog offers only the confirm button, which opens the
     * downloads screen and dismisses itself.
     */
    private void showDownloadDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.download_dialog_title))
                .setContentText(getString(R.string.download_dialog_description))
                .setCancelText(getString(R.string.ok))
                .setConfirmText(getString(R.string.lets_go_to_downloads))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent i = new Intent(VideoActivity.this, AllDownloadsStickyActivity.class);
                        startActivity(i);
                        sweetAlertDialog.dismiss();
                    }
                })
                .showCancelButton(false)
                .show();
    }

    @OnClick(R.id.download_text_view)
    protected void onDownloadTextViewClicked() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            ensureTokenThenDownload();
        }
    }

    @OnClick(R.id.download_image_view)
    protected void onDownloadImageViewClicked() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            ensureTokenThenDownload();
        }
    }

    @OnClick(R.id.back_button_image_view)
    protected void onBackButtonClicked() {
        // Releases the player, saving its state in the fields, and then closes the activity.
        releasePlayer();
        finish();
    }

    @OnClick(R.id.full_screen_image_view)
    protected void onFullScreenImageViewClicked() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
    @OnClick(R.id.pip_mode_image_view)
    protected void OnPIPModeButtonClicked() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @OnClick({R.id.exo_prev})
    protected void onExoPrevClicked() {
        if (player != null)
            player.seekTo(player.getCurrentPosition() - 5000L);

    }

    @OnClick(R.id.play_layout)
    protected void onPlayLayoutClicked() {
        if (NetworkUtil.isNetworkAvailable(this) && tokenStorage.isTokenValid()) {
            startPlayer(videoId);
        } else if (!tokenStorage.isTokenValid()) {
            ApiClient<TokenModel> apiClient = new ApiClient<>();
            String refToken = tokenStorage.getString("REFRESH_TOKEN");
            apiClient.refreshToken(tokenStorage.getString("REFRESH_TOKEN"), new ApiClient.TokenCallback() {
                @Override
                public void onToken(TokenModel token, int status) {
                    if (token == null || status != HttpURLConnection.HTTP_OK) {
                        NewLoginActivity.start(VideoActivity.this);
                    } else {
                        tokenStorage.saveToken(token);
                        startPlayer(videoId);
                    }
                }
            });
        }
    }

    /**
     * Same token refresh pattern as the play overlay, but it switches to the file with the given
     * id and list position, and it does not check the network first.
     */
    public void playWithTokenCheck(int id, int pos) {
        if (tokenStorage.isTokenValid()) {
            playFileAtPosition(id, pos);
        }
        else
        {
            ApiClient<TokenModel> apiClient = new ApiClient<>();
            String refToken = tokenStorage.getString("REFRESH_TOKEN");
            apiClient.refreshToken(tokenStorage.getString("REFRESH_TOKEN"), new ApiClient.TokenCallback() {
                @Override
                public void onToken(TokenModel token, int status) {
                    if (token == null || status != HttpURLConnection.HTTP_OK) {
                        NewLoginActivity.start(VideoActivity.this);
                    } else {
                        tokenStorage.saveToken(token);
                        playFileAtPosition(id, pos);
                    }
                }
            });
        }
    }

    /**
     * Looks up the finished download by the id in the broadcast and reports its status with a
     * toast. Only STATUS_SUCCESSFUL calls onUpdateSuccess, which starts the next queued download.
     * The cursor is closed at the end on every path.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra gives -1, whose query finds no row, so moveToFirst
            // below returns false and nothing is reported.
            long refId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager mgr = (DownloadManager) context.getSystemService (Context.DOWNLOAD_SERVICE);
            Cursor cursor = mgr.query(new DownloadManager.Query().setFilterById(refId));
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(refId);

                mgr.query(query).close();
                // The switch and toasts run only when DownloadManager still holds a row for this
                // id.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    Log.i("TAG", "onReceive: " + cursor.getInt(columnIndex));
                    switch (cursor.getInt(columnIndex)) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            {
                                onUpdateSuccess();
                                Log.i("TAG", "onReceive: success");
                                Toast.makeText(context, R.string.download_success_text, Toast.LENGTH_SHORT).show();
                                break;
                            }
                        case DownloadManager.STATUS_PENDING:
                        {
                            Log.i("TAG", "onReceive: pending");
                            Toast.makeText(context, R.string.download_pending_text, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case DownloadManager.STATUS_PAUSED: {
                            Log.i("TAG", "onReceive: paused");
                            Toast.makeText(context, R.string.download_paused_text, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case DownloadManager.STATUS_FAILED:
                        {
                            Log.i("TAG", "onReceive: failed");
                            Toast.makeText(context, R.string.download_failed_text, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                        Log.i("TAG", "onReceive: " + cursor.getInt(columnIndex));
                    }
                }
            }
            cursor.close();
        }
    };

    /**
     * Updates the stored records first and only then looks for the next record not yet downloaded.
     * A null result ends the chain; otherwise that record is marked as started and handed to
     * DownloadManager. Because each success starts at most one more download, the queue drains one
     * file at a time.
     */
    void onUpdateSuccess() {
        DownloadQueueTasks.updateDownloads(this, new UpdateCallback() {
            @Override
            public void onUpdateSucceeded() {
                Log.i("onUpdateDS", "onUpdateDownloadsSuccess: ");
                DownloadQueueTasks.loadNextUndownloaded(VideoActivity.this, new QueueLookupCallback() {
                    @Override
                    public void onQueueFound(DownloadQueue loadedQueue) {
                        if (loadedQueue != null) {
                            int queueId = loadedQueue.getDownloadId();
                            DownloadQueueTasks.startNextDownload(VideoActivity.this, queueId, new CompletionCallback() {
                                @Override
                                public void onFinished() {
                                }
                            });
                            // Called right after startNextDownload is issued, without waiting for
                            // its onFinished callback.
                            enqueueQueuedDownload(loadedQueue);
                        }
                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        else
            closeDrawerOrBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        applyOrientation(newConfig);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            applyOrientation(getResources().getConfiguration());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }
    /**
     * Delivers the fetched book image bytes, or null when the fetch failed.
     */
    interface ImageBytesCallback {
        void onImageBytes(byte[] bytes);
    }
    /**
     * Static, so the task holds no implicit reference to the activity; the callback passed in
     * still refers to it.
     */
    private static class ImageBytesTask extends AsyncTask<String, Void, byte[]> {
        int bookId;
        ImageBytesCallback callback;
        public ImageBytesTask(int bookId, ImageBytesCallback callback) {
            this.bookId = bookId;
            this.callback = callback;
        }
        @Override
        protected void onPostExecute(byte[] bytes) {

            callback.onImageBytes(bytes);
            super.onPostExecute(bytes);
        }
        @Override
        protected byte[] doInBackground(String... credentials) {
            byte[] result = null;
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                URL videoUrl = new URL("http://203.0.113.10:1010/api/File/Play?FileId=2385");
                url = new URL("https://api.media-library.example/api/book/GetImageBookAsync?bookid=" + Integer.toString(bookId));
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Authorization", "bearer " + credentials[0]);
                InputStream in = urlConnection.getInputStream();
                InputStreamReader isw = new InputStreamReader(in);
                result = IOUtils.toByteArray(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

    }

    // Nested Interfaces
    public interface CompletionCallback {
        /**
         * Signalled by startNextDownload; the implementation in onUpdateSuccess does nothing.
         */
        void onFinished();
    }

    public interface UpdateCallback {
        /**
         * Called once DownloadQueueTasks.updateDownloads has finished updating the stored records.
         */
        void onUpdateSucceeded();
    }

    public interface DownloadQueueListener {
        /**
         * Receives the record that startDownload hands to enqueueDownload.
         */
        void onQueueReady(DownloadQueue nextDownload);
    }

    public interface QueueLookupCallback {
        /**
         * Receives the next record not yet downloaded, or null when the queue is empty.
         */
        void onQueueFound(DownloadQueue loadedQueue);
    }

    public interface DownloadQueueCallback {
        /**
         * Receives the stored record for a file id, or null when that file has never been queued.
         */
        void onQueueLoaded(DownloadQueue downloadQueue);
    }
}
