// Stand-in for ExoPlayer 2.8's SimpleExoPlayer, written for this project (ExoPlayer is not served
// by any registry here): it decodes and renders nothing and has no playback clock. prepare() reads
// the media source's bytes on a loader thread; the listeners hear BUFFERING, then READY (or
// onPlayerError and IDLE) on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    // Bumped by each prepare and by release, so a load that is no longer wanted stops and is ignored.
    private volatile int loadId;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    private long positionMs;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    // resetState has nothing to reset here: this stand-in keeps no timeline or manifest.
    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        // Only loading, state and error callbacks are sent; onTimelineChanged, onTracksChanged and
        // the other listener calls are never made here, unlike ExoPlayer.
        int id = ++loadId;
        setState(playWhenReady, STATE_BUFFERING);
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        new Thread(() -> {
            IOException error = null;
            try {
                DataSource dataSource = mediaSource.openDataSource();
                try {
                    byte[] buffer = new byte[16 * 1024];
                    while (id == loadId && dataSource.read(buffer, 0, buffer.length) != -1) {
                        // the bytes are only read through
                    }
                } finally {
                    dataSource.close();
                }
            } catch (IOException e) {
                error = e;
            }
            IOException loadError = error;
            mainHandler.post(() -> onLoaded(id, loadError));
        }, "SimpleExoPlayer:Loader").start();
    }

    private void onLoaded(int id, IOException error) {
        if (id != loadId) {
            return;
        }
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(false);
        }
        if (error == null) {
            setState(playWhenReady, STATE_READY);
            return;
        }
        ExoPlaybackException playbackException = ExoPlaybackException.createForSource(error);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(playbackException);
        }
        setState(playWhenReady, STATE_IDLE);
    }

    private void setState(boolean playWhenReady, int playbackState) {
        if (this.playWhenReady == playWhenReady && this.playbackState == playbackState) {
            return;
        }
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // Only stores the position; ExoPlayer also buffers at the new position and reports
        // onSeekProcessed.
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
    }

    @Override
    public long getCurrentPosition() {
        // Stays where the last seek or prepare left it, since nothing plays; ExoPlayer's value
        // advances during playback.
        return positionMs;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public void release() {
        loadId++;
        playbackState = STATE_IDLE;
    }
}
