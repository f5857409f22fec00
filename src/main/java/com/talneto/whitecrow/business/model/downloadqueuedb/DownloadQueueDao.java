/*
 * Declares the reads and writes on the downloads queue. These are whole-table and flag-filtered
 * queries, status updates, updates and deletes keyed by reference, and plain insert and delete of
 * entities.
 */
package com.talneto.whitecrow.business.model.downloadqueuedb;

import java.util.List;

public interface DownloadQueueDao {
    List<DownloadQueue> getAll();

    List<DownloadQueue> getAllDownloads();

    DownloadQueue getDownloadedContentWithContentId(int videoId);

    DownloadQueue getNextUndownoaded();

    List<DownloadQueue>getDownloadingStatus();

    void updateDownloads();

    void startNextDownload(int downloadId);

    void putDownloadReferenceId(long reference,int downloadId);

    void removeDownloadByReferenceId(long reference);


    void insertAll(DownloadQueue... downloadQueues);

    void insert(DownloadQueue downloadQueue);

    void delete(DownloadQueue downloadQueue);

}
