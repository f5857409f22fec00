/*
 * Plays a downloaded audio or video file from app-specific external storage with ExoPlayer.
 * onCreate turns the intent's id and file type into a path under Download. The player is built
 * only when the play overlay is tapped. It is released in onPause or onStop depending on SDK
 * level, and releasePlayer saves the position so the next tap resumes from there. While buffering,
 * the controls are disabled and a progress bar is shown. The full-screen button and the back key
 * switch between portrait and landscape.
 */
package com.talneto.whitecrow.appilication.ui.video.offlinevideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class OfflineVideoActivity extends BaseDrawerActivity {

    @BindView(R.id.video_layout)
    protected FrameLayout mVideoLayout;
    @BindView(R.id.exo_play)
    protected ImageView exoPlay;
    @BindView(R.id.exo_pause)
    protected ImageView exoPause;
    @BindView(R.id.player_view)
    protected PlayerView playerView;
    @BindView(R.id.play_layout)
    protected ConstraintLayout playConstraintLayout;
    @BindView(R.id.video_progress_bar)
    protected ProgressBar videoProgressBar;
    @BindView(R.id.my_custom_controller_layout)
    protected RelativeLayout myCustomControllerLayout;

    /**
     * The meter is static and shared by all instances, and it feeds the adaptive track selection
     * built in playVideo.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    private SimpleExoPlayer player;


    private Uri mediaUri;
    private boolean playWhenReady;
    /**
     * 2 means mp4, 3 mp3 and 4 wav. The same value also decides whether playVideo shows the fixed
     * audio artwork.
     */
    private int fileType;
    /**
     * Starts at 0 with currentWindow, so the first play begins at the start. releasePlayer
     * overwrites both and playVideo seeks to them.
     */
    private long playbackPosition;
    private int currentWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_video);
        ButterKnife.bind(this);

        Intent i = getIntent();
        // Both extras default to -1 when absent.
        int id = i.getIntExtra("VIDEO_ID_ARGUMENT", -1);
        fileType = i.getIntExtra("FILE_TYPE", -1);
        String path = null;
        // Example: id 15 with type 2 gives <external files dir>/Download/15.mp4, and type 3 gives
        // .../Download/15.mp3.
        switch (fileType) {
            case 3:
                path = getExternalFilesDir("").getPath() + "/Download/" + Integer.toString(id) + ".mp3";
                break;
            case 2:
                path = getExternalFilesDir("").getPath() + "/Download/" + Integer.toString(id) + ".mp4";
                break;
            case 4:
                path = getExternalFilesDir("").getPath() + "/Download/" + Integer.toString(id) + ".wav";
                break;
        }

        Log.i("DOWNLOAD_PATH", path);
        mediaUri = Uri.fromFile(new File(path));
        Log.i("TAG", "onCreate: ");
    }

    private void playVideo(Uri uri) {
        // Hiding the overlay leaves no tap target that could build a second player while this one
        // exists. releasePlayer shows it again.
        playConstraintLayout.setVisibility(View.GONE);
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // A new player is built on every call, because releasePlayer drops the old one and sets
        // the field to null.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());

        playerView.setPlayer(player);
        // Audio files (anything but type 2) show a fixed artwork instead of video frames.
        if (fileType != 2) {
            Bitmap artwork = BitmapFactory.decodeResource(getResources(), R.drawable.white_crow_mp3_background);
            playerView.setDefaultArtwork(artwork);
        }


        // Both animations are rebuilt on each visibility change. Showing the controller gives the
        // custom controller layout a 1 s fade-in, and hiding it gives a fade-out that waits 1 s
        // and then lasts 1 s.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                final Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
                fadeInAnimation.setInterpolator(new DecelerateInterpolator());
                fadeInAnimation.setDuration(1000);

                Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
                fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
                fadeOutAnimation.setStartOffset(1000);
                fadeOutAnimation.setDuration(1000);

                AnimationSet animation = new AnimationSet(false);
                animation.addAnimation(fadeInAnimation);
                animation.addAnimation(fadeOutAnimation);
                if (visibility == View.VISIBLE) {
                    myCustomControllerLayout.setAnimation(fadeInAnimation);
                } else {
                    myCustomControllerLayout.setAnimation(fadeOutAnimation);
                }
            }
        });

        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // The pause icon is hidden while the player is loading and shown again once
                // loading stops.
                exoPause.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only the buffering state disables the controller and shows the spinner. Ready,
                // ended and idle all restore the controller.
                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    videoProgressBar.setVisibility(View.VISIBLE);
                    playerView.setUseController(false);
                } else {
                    videoProgressBar.setVisibility(View.INVISIBLE);
                    playerView.setUseController(true);
                }
            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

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
            public void onPlayerError(ExoPlaybackException error) {

            }
        });

        // The file source is opened here, and the factory below hands back this same opened
        // instance on every request. The media source gets uri itself.
        DataSpec dataSpec = new DataSpec(uri);
        final FileDataSource fileDataSource = new FileDataSource();
        try {
            fileDataSource.open(dataSpec);
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }

        DataSource.Factory offlineVideoDataSourceFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return fileDataSource;
            }
        };


        // Playback always starts on its own once the media is prepared.
        playWhenReady = true;
        player.setPlayWhenReady(playWhenReady);
        // The seek is issued before prepare, and the position takes effect when the media loads.
        // On the first play it is window 0, position 0.
        player.seekTo(currentWindow, playbackPosition);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Passing null for the event handler and listener means no load-event callbacks come back
        // from this source.
        MediaSource videoMediaSource = new ExtractorMediaSource(uri,
                offlineVideoDataSourceFactory, extractorsFactory, null, null);

        // Passing false for resetPosition keeps the seek made above, and passing false for
        // resetState keeps the player state.
        player.prepare(videoMediaSource, false, false);

    }

    @OnClick(R.id.play_layout)
    protected void onPlayLayoutClicked() {
        // Each tap on the overlay builds and starts a new player from the saved position.
        playVideo(mediaUri);
    }

    @Override
    public void onStop() {
        super.onStop();
        // From API 24 a paused activity can stay visible in multi-window mode, so the player is
        // released in onStop there and in onPause on older versions. Only one of the two paths
        // applies on a given device.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    /**
     * Stores position, window index and playWhenReady before releasing, and shows the play overlay
     * again so a tap resumes from there. Nulling player makes a repeated call a no-op.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick(R.id.full_screen_image_view)
    protected void onFullScreenImageViewClicked() {
        // The button toggles orientation. Portrait requests sensor landscape, and any other
        // orientation requests sensor portrait.
        int screenOrientation = getResources().getConfiguration().orientation;
        setRequestedOrientation(screenOrientation == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait rather than leaving the screen. A second back
        // press then leaves normally.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }
}
