/*
 * Shows one download as a list row and, when asked, keeps its progress views in step with the
 * system DownloadManager. bindDownload stores the DownloadQueue entry and a color resource, stops
 * any earlier ProgressTask and may start a new one. That task's background loop only wakes every
 * 500 ms to publish progress, so all querying and view changes run in onProgressUpdate on the main
 * thread. There refreshDownloadStatus fills totalSize, bytesSoFar and downloadCompleted, which the
 * same call turns into a percentage. Polling ends once the task's running flag is cleared, by
 * cancelProgress or by a completed download.
 */
package com.talneto.whitecrow.appilication.view;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.business.DownloadManagerHelper;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue;
import com.talneto.whitecrow.util.CircleProgressBar;
import com.talneto.whitecrow.util.TextFormatter;

import java.util.List;

public class DownloadItemView extends LinearLayout {

    @BindView(R.id.content_text_view)
    protected TextView contentTextView;

    @BindView(R.id.icon_image_view)
    protected ImageView iconImageView;

    @BindView(R.id.cancel_image_view)
    protected ImageView cancelImageView;

    @BindView(R.id.download_id)
    protected TextView downloadIdTextView;

    @BindView(R.id.status_text_view)
    protected TextView statusTextView;

    @BindView(R.id.circle_progress_bar)
    protected CircleProgressBar circleProgressBar;

    @BindView(R.id.progress_text_view)
    protected TextView progressTextView;

    @BindView(R.id.indeterminate_progress_bar)
    protected ProgressBar indeterminateProgressBar;

    private final Context context;

    private DownloadQueue download;

    private final List<DownloadQueue> downloads;

    private ProgressTask progressTask;

    private CancelListener cancelListener;

    private int progressColor;

    /**
     * Written by refreshDownloadStatus and read straight after it in onProgressUpdate, both on the
     * main thread; together with bytesSoFar it gives the percentage.
     */
    private long totalSize;

    /**
     * 1 once a paused status has been seen, 0 otherwise; it lets the status text switch back only
     * on the first running poll after a pause.
     */
    int paused = 0;

    private long bytesSoFar;

    private boolean downloadCompleted;

    public DownloadItemView(Context context, List<DownloadQueue> downloads) {
        super(context);
        this.context = context;
        this.downloads = downloads;
        // A row is as wide as its list, whose layout manager would otherwise wrap it.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating here means the bound fields exist before bindDownload creates a ProgressTask,
        // whose constructor already touches circleProgressBar.
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root the row's children are attached directly inside this
        // LinearLayout.
        layoutInflater.inflate(R.layout.view_download_item, this);
        // Must follow the inflate call, because the binding looks the ids up among the children
        // just added.
        ButterKnife.bind(this);
    }

    // Reads size, progress and status of this row's download in the DownloadManager
    private void refreshDownloadStatus() {

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        // Narrows the query to the single row whose id is this entry's download reference.
        downloadQuery.setFilterById(download.getDownloadReference());
        Cursor cursor = downloadManager.query(downloadQuery);

        cursor.moveToFirst();
        // DownloadManager reports a total of -1 while the size is unknown; the percentage code
        // treats any total of 0 or less as 0 %.
        totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        bytesSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

        downloadQuery.setFilterByStatus(DownloadManager.STATUS_FAILED | DownloadManager.STATUS_PAUSED |
                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_SUCCESSFUL);

        // Re-reads the same first row; only a successful status changes state, and
        // downloadCompleted is only ever set to true, never back to false.
        if (cursor.moveToFirst()) {
            int statusInt = cursor.getInt(
                    cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

            switch (statusInt) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    downloadCompleted = true;
                    break;
                case DownloadManager.STATUS_FAILED:
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                default:
                    break;
            }
        }
        // Closing releases the cursor that each poll opens, every 500 ms while a row is active.
        cursor.close();
    }

    /**
     * Calling this with no task is a no-op, so repeated calls are harmless.
     */
    public void cancelProgress() {
        if (progressTask == null) {
            return;
        }
        // The flag is cleared before cancel(true) because cancel interrupts the sleeping worker;
        // the InterruptedException is caught in doInBackground, and the loop then exits only
        // because isRunning is already false.
        progressTask.setKeepRunning(false);
        progressTask.cancel(true);
        progressTask = null;
    }

    public void bindDownload(DownloadQueue download, boolean enableProgress, int progressColor) {
        this.download = download;
        this.progressColor = progressColor;
        // The old task reads the outer download field, so after this rebinding it would poll the
        // new entry; stopping it first leaves one task per row.
        if (progressTask != null) {
            cancelProgress();
        }
        if (enableProgress) {
            progressTask = new ProgressTask("download_id");
            // The thread pool lets each row's endless loop run side by side; on the default serial
            // executor one row's task would block all later ones.
            progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public ImageView getCancelImageView() {
        return cancelImageView;
    }

    public CircleProgressBar getCircleProgressBar() {
        return circleProgressBar;
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public DownloadQueue getDownload() {
        return download;
    }

    public TextView getDownloadIdTextView() {
        return downloadIdTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public ProgressBar getIndeterminateProgressBar() {
        return indeterminateProgressBar;
    }

    public ProgressTask getProgressAsyncTask() {
        return progressTask;
    }

    public TextView getProgressTextView() {
        return progressTextView;
    }

    public TextView getStatusTextView() {
        return statusTextView;
    }

    public void setOnCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    // Polls the download status every 500 ms and updates the progress views
    public class ProgressTask extends AsyncTask<Void, Void, Void> {
        /**
         * True from construction until setRunning or setKeepRunning clears it; doInBackground
         * checks it once per 500 ms cycle.
         */
        private boolean running;
        private String downloadId;

        ProgressTask(String downloadId) {
            this.running = true;
            this.downloadId = downloadId;
            // progressColor is a color resource id, so bindDownload must assign it before
            // constructing the task, as it does.
            circleProgressBar.setColor(getResources().getColor(progressColor));
        }

        @Override
        protected Void doInBackground(Void... params) {
            while (isRunning()) {
                // The first update is published at once, then one every 500 ms after that.
                publishProgress();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        void setRunning(boolean running) {
            this.running = running;
        }

        boolean isRunning() {
            return running;
        }

        public void setKeepRunning(boolean keepRunning) {
            this.running = keepRunning;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate();

            int downloadStatus = DownloadManagerHelper.getDownloadStatus(context, download.getDownloadReference());

            if (downloadStatus == DownloadManager.STATUS_RUNNING) {
                refreshDownloadStatus();
                // The float cast avoids long division, which would give 0 for any partial
                // download; e.g. 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
                int progressPercentage = totalSize > 0 ? (int) ((bytesSoFar / (float) totalSize) * 100 ) : 0;

                circleProgressBar.setProgressWithAnimation(progressPercentage);

                // The number is passed through TextFormatter and appended to the percentage string
                // resource.
                String progress = getContext().getString(R.string.percentage) +
                        TextFormatter.format(Integer.toString(progressPercentage));
                progressTextView.setText(progress);

                if (downloadCompleted) {
                    setRunning(false);
                }
            }

            if (downloadStatus == DownloadManager.STATUS_PENDING) {
                Log.i("DOWNLOAD_TAG", "onProgressUpdate: ");
            }

            if (downloadStatus == DownloadManager.STATUS_PAUSED) {
                Log.i("DOWNLOAD_TAG", "onProgressUpdate: ");
                statusTextView.setText("Paused");
                paused = 1;
            }

            // Checked after the paused branch; since one status can't match both, the text is
            // reset only on the first running poll after a pause.
            if (downloadStatus == DownloadManager.STATUS_RUNNING && paused == 1)
            {
                Log.i("DOWNLOAD_TAG", "onProgressUpdate: ");
                statusTextView.setText("In_progress");
                paused = 0;
            }

            if (downloadStatus == DownloadManager.STATUS_FAILED)
            {
                Log.i("DOWNLOAD_TAG", "onProgressUpdate: ");
            }

            // A finished download stops the loop and marks the task cancelled, so no later updates
            // are published for this row.
            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL)
            {
                Log.i("DOWNLOAD_TAG", "onProgressUpdate: ");
                setKeepRunning(false);
                setRunning(false);
                cancel(true);
            }
        }
    }

    public interface CancelListener {
    }
}
