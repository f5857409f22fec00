/*
 * Collects the twelve DownloadQueue fields through chained setters and passes them to the
 * DownloadQueue constructor in one call. Each setter stores its value and returns the same
 * builder, so calls can come in any order. Fields that are never set keep the Java defaults of 0
 * or null.
 */
package com.talneto.whitecrow.business.model.downloadqueuedb;

public class DownloadQueueBuilder {
    /**
     * A downloadId left at 0 is turned into NULL by the DAO's insert statement. An entry built
     * without setDownloadId is therefore inserted with NULL in that column.
     */
    private int downloadId;
    private String downloadUrl;
    private int inProgress;
    private int isDownloaded;
    private int bookId;
    private long downloadReference;
    private int videoId;
    private String bookTitle;
    private String downloadPath;
    private String contentTitle;
    private byte[] image;
    private int fileType;

    /**
     * Can be called more than once. Each call makes a new DownloadQueue from the current field
     * values, and later setter calls do not reassign fields of objects already built.
     */
    public DownloadQueue createDownloadQueue() {
        return new DownloadQueue(
                this.downloadId,
                this.downloadUrl,
                this.inProgress,
                this.isDownloaded,
                this.bookId,
                this.downloadReference,
                this.videoId,
                this.bookTitle,
                this.downloadPath,
                this.contentTitle,
                this.image,
                this.fileType
        );
    }

    /**
     * Returns this rather than a copy, so every chain on one builder changes the same state.
     */
    public DownloadQueueBuilder setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }

    public DownloadQueueBuilder setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
        return this;
    }

    public DownloadQueueBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public DownloadQueueBuilder setDownloadId(int downloadId) {
        this.downloadId = downloadId;
        return this;
    }

    public DownloadQueueBuilder setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadQueueBuilder setDownloadReference(long downloadReference) {
        this.downloadReference = downloadReference;
        return this;
    }

    public DownloadQueueBuilder setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloadQueueBuilder setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public DownloadQueueBuilder setImage(byte[] image) {
        this.image = image;
        return this;
    }

    public DownloadQueueBuilder setInProgress(int inProgress) {
        this.inProgress = inProgress;
        return this;
    }

    public DownloadQueueBuilder setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
        return this;
    }

    public DownloadQueueBuilder setVideoId(int videoId) {
        this.videoId = videoId;
        return this;
    }
}
