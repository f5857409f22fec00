/*
 * Gives static entry points for the download queue database. Each one gets the DAO from
 * DownloadQueueDb and runs one private AsyncTask. The DAO call runs on a background thread, and
 * any callback fires in onPostExecute on the UI thread. AsyncTask.execute runs tasks one at a time
 * in the order they were submitted, so an insert followed by storeDownloadReference reaches the
 * DAO in that order. Callers are activities and DownloadService, which pass listener interfaces
 * for the results.
 */
package com.talneto.whitecrow.business;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talneto.whitecrow.appilication.service.download.DownloadService;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.appilication.ui.video.simple.VideoActivity;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueueBuilder;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueueDao;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueueDb;

import java.util.List;

public class DownloadQueueTasks {

    /**
     * Runs dao.updateDownloads in the background, then calls onUpdateSucceeded on the UI thread.
     */
    public static void updateDownloads(Context context, VideoActivity.UpdateCallback updateCallback) {
        DownloadQueueDao downloadQueueDao = DownloadQueueDb.getDatabase(context).downloadQueueDao();
        UpdateDownloadsTask updateTask =
                new UpdateDownloadsTask(downloadQueueDao, updateCallback);
        updateTask.execute();
    }

    /**
     * Passes whatever dao.getNextUndownoaded returns to onQueueFound, including null if the DAO
     * finds no row.
     */
    public static void loadNextUndownloaded(Context context, VideoActivity.QueueLookupCallback callback){
        DownloadQueueDao downloadQueueDao = DownloadQueueDb.getDatabase(context).downloadQueueDao();
        GetNextUndownloadedTask task = new GetNextUndownloadedTask(downloadQueueDao, callback);
        task.execute();
    }

    /**
     * Applies dao.startNextDownload to the row with this id, then calls onFinished once the work
     * is done.
     */
    public static void startNextDownload(Context context, int downloadId, VideoActivity.CompletionCallback completionCallback){
        StartNextDownloadTask task = new StartNextDownloadTask(DownloadQueueDb.getDatabase(context)
                .downloadQueueDao(), downloadId, completionCallback);
        task.execute();
    }

    /**
     * Gives no callback; callers learn nothing about when the delete finished or whether it
     * worked.
     */
    public static void deleteDownload(Context context, DownloadQueue queue) {
        DownloadQueueDb downloadQueueDb = DownloadQueueDb.getDatabase(context);
        DeleteDownloadTask task = new DeleteDownloadTask(downloadQueueDb.downloadQueueDao(), queue);
        task.execute();
    }

    /**
     * The listener receives the first row from getDownloadingStatus, or null when that list is
     * null or empty.
     */
    public static void loadDownloadingQueue(Context context, VideoActivity.DownloadQueueListener downloadQueueListener) {
        DownloadQueueDb database = DownloadQueueDb.getDatabase(context);
        GetDownloadingTask getDownloadingTask =
                new GetDownloadingTask(database.downloadQueueDao(), downloadQueueListener);
        getDownloadingTask.execute();
    }

    /**
     * Called by DownloadManagerHelper.enqueueDownload to link a DownloadManager id to the queue
     * row downloadId.
     */
    public static void storeDownloadReference(Context context, long downloadReference, int downloadId) {

        DownloadQueueDb database = DownloadQueueDb.getDatabase(context);
        StoreReferenceTask task = new StoreReferenceTask(database.downloadQueueDao(),
                downloadReference, downloadId);
        task.execute();
    }

    /**
     * The callback gets the DAO's row for this content id, or whatever the DAO returns when there
     * is none.
     */
    public static void queryDownloadById(Context context, int contentId, VideoActivity.DownloadQueueCallback callback ){
        DownloadQueueDao downloadQueueDao = DownloadQueueDb.getDatabase(context).downloadQueueDao();
        QueryDownloadedTask task = new QueryDownloadedTask(contentId, downloadQueueDao, callback);
        task.execute();
    }

    /**
     * Looks up the row by its DownloadManager id rather than by the queue's own id.
     */
    public static void removeDownload(Context context, long downloadReference,DownloadService.DownloadCallback downloadCallback) {
        DownloadQueueDb database = DownloadQueueDb.getDatabase(context);
        RemoveDownloadTask task = new RemoveDownloadTask(database.downloadQueueDao(), downloadReference, downloadCallback);
        task.execute();
    }

    /**
     * New rows always start with isDownloaded set to 0; the caller supplies inProgress and nothing
     * reports back.
     */
    public static void     insertDownload(Context context, String downloadUrl, int inProgress,
                                          int bookId, int videoId, String bookTitle,
                                          String downloadPath, String contentTitle, byte[] image,
                                          int fileType){


        DownloadQueueDao downloadQueueDao = DownloadQueueDb.getDatabase(context).downloadQueueDao();
        DownloadQueue downloadQueue = new DownloadQueueBuilder().setDownloadUrl(downloadUrl)
                .setInProgress(inProgress)
                .setIsDownloaded(0).setBookId(bookId)
                .setVideoId(videoId)
                .setBookTitle(bookTitle).setDownloadPath(downloadPath)
                .setContentTitle(contentTitle).setImage(image)
                .setFileType(fileType)
                .createDownloadQueue();

        InsertDownloadTask task = new InsertDownloadTask(downloadQueueDao);
        task.execute(downloadQueue);
    }

    public static void loadAllDownloads(Context context,
                                        AllDownloadsStickyActivity.OnDownloadsLoadedListener listener){
        DownloadQueueDao downloadQueueDao = DownloadQueueDb.getDatabase(context).downloadQueueDao();
        GetAllDownloadsTask task = new GetAllDownloadsTask(downloadQueueDao, listener);
        task.execute();
    }

    /**
     * The varargs parameter is ignored; the task always loads every row.
     */
    private static class GetAllDownloadsTask extends AsyncTask<DownloadQueue, Void, List<DownloadQueue>>{

        private DownloadQueueDao dao;
        AllDownloadsStickyActivity.OnDownloadsLoadedListener callback;

        GetAllDownloadsTask(DownloadQueueDao downloadQueueDao,
                            AllDownloadsStickyActivity.OnDownloadsLoadedListener callback){
            dao = downloadQueueDao;
            this.callback = callback;
        }

        @Override
        protected List<DownloadQueue> doInBackground(DownloadQueue...downloadQueues) {

            return dao.getAll();
        }

        @Override
        protected void onPostExecute(List<DownloadQueue> downloadQueues) {
            super.onPostExecute(downloadQueues);
            // The list is delivered on the UI thread, so the listener can update views directly.
            callback.onDownloadsLoaded(downloadQueues);
        }
    }

    private static class InsertDownloadTask extends AsyncTask<DownloadQueue, Void, Void> {

        private DownloadQueueDao dao;

        InsertDownloadTask(DownloadQueueDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(DownloadQueue... downloadQueues) {
            // Only the first argument is inserted, so insertDownload passes exactly one row.
            dao.insert(downloadQueues[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    private static class GetNextUndownloadedTask extends AsyncTask<DownloadQueue, Void, DownloadQueue> {

        private DownloadQueueDao dao;
        VideoActivity.QueueLookupCallback callback;

        GetNextUndownloadedTask(DownloadQueueDao dao, VideoActivity.QueueLookupCallback callback) {
            this.dao = dao;
            this.callback = callback;
        }

        @Override
        protected DownloadQueue doInBackground(DownloadQueue... downloadQueues) {
            DownloadQueue nextUndownoaded = dao.getNextUndownoaded();
            dao.getAll();
            return nextUndownoaded;
        }

        @Override
        protected void onPostExecute(DownloadQueue downloadQueue) {
            super.onPostExecute(downloadQueue);
            callback.onQueueFound(downloadQueue);
        }
    }

    private static class GetDownloadingTask extends AsyncTask<Void, Void, DownloadQueue> {

        private DownloadQueueDao dao;
        private VideoActivity.UpdateCallback updateCallback;
        private VideoActivity.DownloadQueueListener listener;

        GetDownloadingTask(DownloadQueueDao dao, VideoActivity.DownloadQueueListener listener) {
            this.dao = dao;
            this.updateCallback = updateCallback;
            this.listener = listener;
        }


        @Override
        protected DownloadQueue doInBackground(Void... voids) {
            List<DownloadQueue> downloadingQueue = dao.getDownloadingStatus();
            dao.getAll();
            Log.i("TAG", "doInBackground: ");
            // A null or empty list gives null, so the listener must handle the case where nothing
            // is downloading.
            if(downloadingQueue != null  && downloadingQueue.size() > 0)
                return downloadingQueue.get(0);
            else
                return null;
        }

        @Override
        protected void onPostExecute(DownloadQueue downloadQueue) {
            super.onPostExecute(downloadQueue);
            listener.onQueueReady(downloadQueue);
        }
    }

    private static class DeleteDownloadTask extends AsyncTask<Void, Void, Void>{

        private DownloadQueueDao dao;
        private VideoActivity.UpdateCallback updateCallback;
        private DownloadQueue downloadQueue;

        DeleteDownloadTask(DownloadQueueDao dao,
                           DownloadQueue downloadQueue){
            this.dao = dao;
            this.updateCallback = updateCallback;
            this.downloadQueue = downloadQueue;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            // Deletes the row held by the task; which row matches is decided by the DAO.
            dao.delete(downloadQueue);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


        }
    }

    private static class StartNextDownloadTask extends AsyncTask<Void, Void, Void> {

        private DownloadQueueDao dao;
        private int downloadId;
        private VideoActivity.CompletionCallback callback;

        StartNextDownloadTask(DownloadQueueDao dao, int downloadId, VideoActivity.CompletionCallback callback) {
            this.dao = dao;
            this.downloadId = downloadId;
            this.callback = callback;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            dao.startNextDownload(downloadId);
            dao.getAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Fires only after the DAO work has returned.
            callback.onFinished();
        }
    }

    private static class UpdateDownloadsTask extends AsyncTask<Void, Void, Void> {

        private DownloadQueueDao dao;
        private VideoActivity.UpdateCallback callback;

        UpdateDownloadsTask(DownloadQueueDao dao, VideoActivity.UpdateCallback callback) {
            this.dao = dao;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.updateDownloads();
            dao.getAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Reached only if doInBackground did not throw.
            callback.onUpdateSucceeded();
        }
    }

    private static class StoreReferenceTask extends AsyncTask<Void, Void, Void> {

        private DownloadQueueDao dao;
        private long referenceId;
        private VideoActivity.UpdateCallback updateCallback;
        private int downloadId;

        StoreReferenceTask(DownloadQueueDao dao, long referenceId, int downloadId) {
            this.dao = dao;
            this.updateCallback = updateCallback;
            this.referenceId = referenceId;
            this.downloadId = downloadId;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            // DAO exceptions are caught and printed, so a failed store goes unseen by the caller.
            try {
                dao.getDownloadingStatus();
                dao.putDownloadReferenceId(referenceId, downloadId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    private static class QueryDownloadedTask extends AsyncTask<Void, Void, DownloadQueue>{

        private DownloadQueueDao dao;
        private int contentId;
        private VideoActivity.DownloadQueueCallback callback;

        QueryDownloadedTask(int contentId,
                            DownloadQueueDao dao, VideoActivity.DownloadQueueCallback callback){
            this.contentId = contentId;
            this.dao = dao;
            this.callback = callback;
        }

        @Override
        protected DownloadQueue doInBackground(Void... voids) {
            DownloadQueue downloadedContentWithUri =
                    dao.getDownloadedContentWithContentId(contentId);
            Log.i("database_tag", "doInBackground: ");
            return downloadedContentWithUri;
        }

        @Override
        protected void onPostExecute(DownloadQueue downloadQueue) {
            super.onPostExecute(downloadQueue);
            // Called on the UI thread with the row found, possibly null.
            callback.onQueueLoaded(downloadQueue);
        }
    }



    private static class RemoveDownloadTask extends AsyncTask<Void, Void, Void>{

        private DownloadQueueDao dao;
        private DownloadService.DownloadCallback callback;
        private long referenceId;
        private int extra;

        RemoveDownloadTask(DownloadQueueDao dao,long referenceId,
        DownloadService.DownloadCallback callback){
            this.dao = dao;
            this.callback = callback;
            this.referenceId = referenceId;
            this.extra = extra;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Exceptions are swallowed here, so onFinished below still fires even when the removal
            // failed.
            try {
                dao.removeDownloadByReferenceId(referenceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            callback.onFinished();
        }
    }

}
