/*
 * Gives the app one shared Room database for the download queue and book tables, with an accessor
 * for each of its three DAOs. getDatabase builds it on the first call, using double-checked
 * locking on the class. It passes the application context, so the instance does not keep the
 * caller's context alive.
 */
package com.talneto.whitecrow.business.model.downloadqueuedb;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.talneto.whitecrow.business.model.book.BookGroupModelDao;
import com.talneto.whitecrow.business.model.book.BookModelDao;

public abstract class DownloadQueueDb extends RoomDatabase {

    public static final String DATABAE_NAME = "DownloadsDatabase.db";

    private static volatile DownloadQueueDb INSTANCE;

    public abstract DownloadQueueDao downloadQueueDao();

    public abstract BookGroupModelDao bookGroupModelDao();

    public abstract BookModelDao bookModelDao();

    public static DownloadQueueDb getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (DownloadQueueDb.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DownloadQueueDb.class, DATABAE_NAME).build();
                }
            }
        }
        return INSTANCE;
    }
}
