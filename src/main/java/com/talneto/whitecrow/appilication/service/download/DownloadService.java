/*
 * Background service that works through a stored download queue using the system DownloadManager.
 * onCreate registers a receiver for completion broadcasts, and onDestroy unregisters it. Each
 * broadcast reads the finished download's status. On success, checkPendingDownloads refreshes the
 * queue, notifies in-process listeners, marks the next entry started and enqueues it, and stops
 * the service when no entry is left. A failure stops the service. If no handled status was seen,
 * startDownload removes the entry for the broadcast id and enqueues the next one.
 */
package com.talneto.whitecrow.appilication.service.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.video.simple.VideoActivity;
import com.talneto.whitecrow.business.DownloadManagerHelper;
import com.talneto.whitecrow.business.DownloadQueueTasks;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue;


public class DownloadService extends Service {

    private final IBinder binder = new LocalBinder();
    /**
     * Overwritten by each broadcast's extra, and set to -1 when the extra is absent. startDownload
     * reads it to pick the queue entry to remove.
     */
    private long downloadId;
    private String videoUrl = "https://hw17.asset.aparat.com/aparat-video/6e057200341bdce118bdb6c9f5b373d310736665-240p__17132.mp4";
    /**
     * Starts true and is only ever set to false, never back to true. After any paused, pending,
     * successful or failed status has been handled, later broadcasts no longer call startDownload
     * for the rest of this service's life.
     */
    private boolean downloadInProgress = true;


    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
            // The cursor is opened before the action check, so it is closed further down on every
            // path, whichever action arrived.
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(DownloadService.this.downloadId);
                // An empty cursor, as for a download no longer known to DownloadManager, skips the
                // status switch and leaves downloadInProgress unchanged.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    Log.i("TAG", "onReceive: " + cursor.getInt(columnIndex));
                    switch (cursor.getInt(columnIndex)) {
                        case DownloadManager.STATUS_PAUSED:
                            Log.i("DOWNLOAD_TAG", "onReceive: paused");
                            Toast.makeText(context, "paused", Toast.LENGTH_SHORT).show();
                            downloadInProgress = false;
                            break;
                        case DownloadManager.STATUS_PENDING:
                            Log.i("DOWNLOAD_TAG", "onReceive: pending");
                            Toast.makeText(context, "pending", Toast.LENGTH_SHORT).show();
                            downloadInProgress = false;
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            checkPendingDownloads();
                            Log.i("DOWNLOAD_TAG", "onReceive: success");
                            Toast.makeText(context, R.string.download_success_text, Toast.LENGTH_SHORT).show();
                            downloadInProgress = false;
                            break;
                        case DownloadManager.STATUS_FAILED:
                            Log.i("DOWNLOAD_TAG", "onReceive: failed");
                            Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
                            downloadInProgress = false;
                            // stopSelf does not end this method: the cursor is still closed below,
                            // and onDestroy later unregisters the receiver.
                            stopSelf();
                            break;
                    }

                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                        Log.i("TAG", "onReceive: " + cursor.getInt(columnIndex));
                    }
                }
            }
            cursor.close();
            if (downloadInProgress) {
                Log.d("TAG", "onReceive: cancelled");
                startDownload();
            }
        }
    };

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
    }

    /**
     * Removes the entry for the last broadcast id, then loads the next undownloaded entry, hands
     * it to DownloadManager, marks it started and notifies listeners. If no entry is found,
     * nothing more happens and the service keeps running.
     */
    private void startDownload() {
        DownloadQueueTasks.removeDownload(this, downloadId, new DownloadCallback() {
            @Override
            public void onFinished() {
                DownloadQueueTasks.loadNextUndownloaded(getApplicationContext(), new VideoActivity.QueueLookupCallback() {
                    @Override
                    public void onQueueFound(DownloadQueue queue) {
                        if (queue != null) {
                            Uri uri = Uri.parse(queue.getDownloadUrl());
                            DownloadManagerHelper.enqueueDownload(getApplicationContext(), uri, queue.getDownloadId(), queue.getVideoId(), queue.getFileType());
                            DownloadQueueTasks.startNextDownload(getApplicationContext(), queue.getDownloadId(), new VideoActivity.CompletionCallback() {
                                @Override
                                public void onFinished() {
                                    broadcastListUpdate();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void broadcastListUpdate() {
        // Receivers must register for this exact action string. LocalBroadcastManager delivers it
        // only within this process.
        final Intent intent = new Intent("UPDATELISTBROADCAST");
        intent.putExtra("message", "This is my message!");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void enqueueDownloadIfNeeded() {
        DownloadManagerHelper.isDownloadActive(this);
        // Enqueue a download from the queue when none is active.
        if (!DownloadManagerHelper.isDownloadActive(this)) {

            // Unlike the other queue callbacks, this one uses queue without a null check.
            DownloadQueueTasks.loadDownloadingQueue(this, new VideoActivity.DownloadQueueListener() {
                @Override
                public void onQueueReady(DownloadQueue queue) {
                    Uri uri = Uri.parse(queue.getDownloadUrl());
                    DownloadManagerHelper.enqueueDownload(getApplicationContext(), uri, queue.getDownloadId(), queue.getVideoId(), queue.getFileType());
                }
            });
        }
    }

    /**
     * Refreshes the stored queue before looking for the next undownloaded entry. When one exists,
     * listeners are notified and the entry is marked started before it is enqueued. When none is
     * left, listeners still get a final update and then the service stops.
     */
    void checkPendingDownloads() {
        DownloadQueueTasks.updateDownloads(getApplicationContext(), new VideoActivity.UpdateCallback() {

            @Override
            public void onUpdateSucceeded() {
                DownloadQueueTasks.loadNextUndownloaded(getApplicationContext(), new VideoActivity.QueueLookupCallback() {
                    @Override
                    public void onQueueFound(DownloadQueue queue) {
                        if (queue != null) {
                            broadcastListUpdate();
                            DownloadQueueTasks.startNextDownload(getApplicationContext(), queue.getDownloadId(), new VideoActivity.CompletionCallback() {
                                @Override
                                public void onFinished() {
                                    // Start the next download.
                                    enqueueDownloadIfNeeded();
                                }
                            });
                        } else {
                            broadcastListUpdate();
                            stopSelf();
                        }
                    }
                });
            }
        });
    }


    /**
     * Tells startDownload when removal of the finished entry has completed, so the next lookup
     * runs after it.
     */
    public interface DownloadCallback {
        void onFinished();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("TAG", "onBind: ");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("TAG", "onCreate: ");
        registerDownloadReceiver();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    public class LocalBinder extends Binder {

    }
}
