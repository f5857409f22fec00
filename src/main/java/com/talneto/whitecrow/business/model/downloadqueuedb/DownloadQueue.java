/*
 * Holds one row of the downloads table as a mutable object: a key, a URL, a path, titles, an
 * image, a file type, two int status flags and a long reference. DownloadQueueDao_Impl binds its
 * getters into its insert and delete statements and rebuilds rows through the twelve-argument
 * constructor. DownloadQueueBuilder fills the same fields through chained calls.
 */
package com.talneto.whitecrow.business.model.downloadqueuedb;

public class DownloadQueue {
    /**
     * Argument order must match the DAO's cursor reads and the builder's call. Several parameters
     * share the int type, so a swap such as bookId for videoId would still compile but would store
     * values in the wrong fields.
     */
    public DownloadQueue(int downloadId,
                         String downloadUrl,
                         int inProgress,
                         int isDownloaded,
                         int bookId,
                         long downloadReference,
                         int videoId,
                         String bookTitle,
                         String downloadPath,
                         String contentTitle,
                         byte[] image,
                         int fileType) {
        this.downloadId = downloadId;
        this.downloadUrl = downloadUrl;
        this.inProgress = inProgress;
        this.isDownloaded = isDownloaded;
        this.bookId = bookId;
        this.downloadReference = downloadReference;
        this.videoId = videoId;
        this.bookTitle = bookTitle;
        this.downloadPath = downloadPath;
        this.contentTitle = contentTitle;
        this.image = image;
        this.fileType = fileType;
    }

    /**
     * Key that the DAO's delete and id-based updates match on. An insert that binds 0 here sends
     * NULL to the column instead.
     */
    private int downloadId;

    private String downloadUrl;

    /**
     * startNextDownload sets this to 1 and updateDownloads sets it back to 0. getNextUndownoaded
     * only picks rows where it is 0.
     */
    private int inProgress;

    /**
     * Only updateDownloads sets this to 1, and it does so for every row then in progress.
     */
    private int isDownloaded;

    private int bookId;

    /**
     * Set after insert by putDownloadReferenceId. removeDownloadByReferenceId deletes every row
     * that holds the same value.
     */
    private long downloadReference;

    private int videoId;

    private String bookTitle;

    private String downloadPath;

    private String contentTitle;

    /**
     * May be null, in which case the DAO binds SQL NULL for the image column instead of a blob.
     */
    private byte[] image;

    private int fileType;


    public int getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public long getDownloadReference() {
        return downloadReference;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public byte[] getImage() {
        return image;
    }

    public int getInProgress() {
        return inProgress;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setDownloadReference(long downloadReference) {
        this.downloadReference = downloadReference;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setInProgress(int inProgress) {
        this.inProgress = inProgress;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
