/*
 * Starts and inspects downloads through Android's DownloadManager. enqueueDownload sends the saved
 * bearer token and chooses a file name from the content id and file type. It then stores the
 * returned DownloadManager id through DownloadQueueTasks against the app's queue row. The two
 * query methods read status back from DownloadManager and also update a static flag that both
 * share.
 */
package com.talneto.whitecrow.business;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.talneto.whitecrow.util.TokenPreferences;

public class DownloadManagerHelper {

    /**
     * Shared by both query methods and overwritten on each call, so it reflects only the most
     * recent query.
     */
    private static boolean active;

    public static void enqueueDownload(Context context, Uri uri, int downloadId, int contentId, int fileType){


        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        final TokenPreferences tokenPreferences = new TokenPreferences(context);
        final String token = tokenPreferences.getString("TOKEN");
        // The token is read fresh on every enqueue; string concatenation turns a null token into
        // the text "null".
        request.addRequestHeader("Authorization", "bearer " + token);
        request.setTitle("در حال دانلود");
        // Only types 2, 3 and 4 set a destination, for example contentId 57 with type 3 saves
        // "57.mp3"; other types keep DownloadManager's default location.
        if (fileType == 2){
            request.setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    Integer.toString(contentId)+ ".mp4");
        }
        else if (fileType == 3) {
            request.setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    Integer.toString(contentId)+ ".mp3");

        }
        else if (fileType == 4) {
            request.setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    Integer.toString(contentId)+ ".wav");
        }

        // The returned id is what getDownloadStatus and DownloadQueueTasks.removeDownload look up
        // later.
        long downloadReference = downloadManager.enqueue(request);

        // Runs asynchronously, so the queue row may not yet hold the reference when this method
        // returns.
        DownloadQueueTasks.storeDownloadReference(context, downloadReference, downloadId);
    }

    /**
     * Checks whether the first download known to the DownloadManager is pending, running or paused.
     *
     */
    public static boolean isDownloadActive(Context context) {
        // Reset first so an empty result reports false.
        active = false;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        // The filter includes all five statuses, so every download that DownloadManager knows
        // about is returned.
        query.setFilterByStatus(DownloadManager.STATUS_FAILED |
                DownloadManager.STATUS_PAUSED |
                DownloadManager.STATUS_PENDING |
                DownloadManager.STATUS_RUNNING |
                DownloadManager.STATUS_SUCCESSFUL);
        Cursor cursor = downloadManager.query(query);

        // Only the first row is checked, in DownloadManager's order; paused, pending and running
        // count as active.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);

            switch (status) {
                case DownloadManager.STATUS_FAILED:
                    active = false;
                    break;
                case DownloadManager.STATUS_PAUSED:
                    active = true;
                    break;
                case DownloadManager.STATUS_PENDING:
                    active = true;
                    break;
                case DownloadManager.STATUS_RUNNING:
                    active = true;
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    active = false;
                    break;
            }
        }
        cursor.close();
        return (active);
    }

    public static int getDownloadStatus(Context context, long downloadReference) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        // Combined with the status filter, this returns at most the one download with this id.
        query.setFilterById(downloadReference);
        query.setFilterByStatus(DownloadManager.STATUS_FAILED |
                DownloadManager.STATUS_PAUSED |
                DownloadManager.STATUS_PENDING |
                DownloadManager.STATUS_RUNNING |
                DownloadManager.STATUS_SUCCESSFUL);
        Cursor cursor = downloadManager.query(query);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            cursor.close();

            switch (status) {
                case DownloadManager.STATUS_FAILED:
                    active = false;
                    return DownloadManager.STATUS_FAILED;
                // Paused returns without changing the shared flag, which keeps its earlier value.
                case DownloadManager.STATUS_PAUSED:
                    return DownloadManager.STATUS_PAUSED;
                case DownloadManager.STATUS_PENDING:
                    active = true;
                    return DownloadManager.STATUS_PENDING;
                case DownloadManager.STATUS_RUNNING:
                    active = true;
                    return DownloadManager.STATUS_RUNNING;
                case DownloadManager.STATUS_SUCCESSFUL:
                    active = false;
                    return DownloadManager.STATUS_SUCCESSFUL;
            }
        }
        cursor.close();
        // -100 means no download with this id was found, and it differs from every DownloadManager
        // status constant.
        return -100;
    }



}
