/*
 * Tests the app's Room database two ways: through DownloadQueueTasks, whose results arrive in
 * callbacks, and through its DAOs called directly. await() turns a callback-style task into a
 * return value by collecting what it delivers and polling until something arrives. offMain() runs
 * DAO calls on a separate thread, since Room refuses the main thread, and hands back their value
 * or rethrows their exception. The first test moves three queue rows from waiting to running,
 * finished and removed; the second stores a series with its books list and checks both the list
 * and the columns of the book table.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.talneto.whitecrow.business.DownloadQueueTasks;
import com.talneto.whitecrow.business.model.book.BookGroupModel;
import com.talneto.whitecrow.business.model.book.BookModel;
import com.talneto.whitecrow.business.model.book.ListOfBooksTypeConverters;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueueDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's Room database (DownloadQueueDb) on Robolectric's SQLite. */
public class DatabaseTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final DownloadQueueDb db = DownloadQueueDb.getDatabase(app);

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // Slot 0 takes the result and slot 1 any exception, since the lambda cannot assign local
        // variables.
        Object[] result = new Object[2];
        Thread thread = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Exception e) {
                result[1] = e;
            }
        });
        thread.start();
        thread.join(10000);
        if (result[1] != null) {
            // Rethrown on the test thread, so a failing DAO call fails the test rather than dying
            // with the worker.
            throw (Exception) result[1];
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /** Runs one of DownloadQueueTasks' AsyncTasks and waits for its callback on the main looper. */
    private static <T> T await(Consumer<Consumer<T>> task) {
        List<T> results = new ArrayList<>();
        // A null result still adds an entry, so await returns null for it; assertNull below
        // depends on this.
        task.accept(results::add);
        // Polls for up to 10 seconds until the callback has delivered.
        assertTrue(TestSupport.waitFor(() -> !results.isEmpty(), 10000));
        return results.get(0);
    }

    private DownloadQueue byContentId(int videoId) {
        // Delivers null for an id with no row, such as 999 below.
        return await(done -> DownloadQueueTasks.queryDownloadById(app, videoId, done::accept));
    }

    @Test
    public void downloadQueueTasksRunTheQueueThroughItsStates() {
        byte[] cover = {1, 2, 3};
        String url = "http://api.media-library.example/api/File/DownloadFile?fileid=";
        // Only 1002 is inserted as in progress and with cover bytes; the other two wait without a
        // cover.
        DownloadQueueTasks.insertDownload(app, url + 1002, 1, 101, 1002, "ریاضی ۱", "/d/1002", "فیلم", cover, 2);
        DownloadQueueTasks.insertDownload(app, url + 1003, 0, 101, 1003, "ریاضی ۱", "/d/1003", "صوت ۱", null, 3);
        DownloadQueueTasks.insertDownload(app, url + 1004, 0, 101, 1004, "ریاضی ۱", "/d/1004", "صوت ۲", null, 4);
        List<DownloadQueue> all = await(done -> DownloadQueueTasks.loadAllDownloads(app, done::accept));
        assertEquals(3, all.size());

        DownloadQueue running = await(done -> DownloadQueueTasks.loadDownloadingQueue(app, done::accept));
        assertEquals(1002, running.getVideoId());
        assertEquals(url + 1002, running.getDownloadUrl());
        assertArrayEquals(cover, running.getImage());
        assertEquals(2, running.getFileType());
        DownloadQueue next = await(done -> DownloadQueueTasks.loadNextUndownloaded(app, done::accept));
        // Either waiting row may come first, so the test allows both.
        assertTrue(next.getVideoId() == 1003 || next.getVideoId() == 1004);
        assertEquals("صوت ۱", byContentId(1003).getContentTitle());
        assertNull(byContentId(999));

        DownloadQueueTasks.storeDownloadReference(app, 5551L, running.getDownloadId());
        assertEquals(5551L, byContentId(1002).getDownloadReference());
        // Turns the running row into a finished one: in-progress 0 and downloaded 1, so no running
        // row is left.
        await(done -> DownloadQueueTasks.updateDownloads(app, () -> done.accept(null)));
        DownloadQueue finished = byContentId(1002);
        assertEquals(0, finished.getInProgress());
        assertEquals(1, finished.getIsDownloaded());
        assertNull(await(done -> DownloadQueueTasks.loadDownloadingQueue(app, done::accept)));

        DownloadQueue third = byContentId(1004);
        // Marks 1004 as running; the next undownloaded row is then 1003, so rows in progress are
        // skipped.
        await(done -> DownloadQueueTasks.startNextDownload(app, third.getDownloadId(), () -> done.accept(null)));
        assertEquals(1, byContentId(1004).getInProgress());
        next = await(done -> DownloadQueueTasks.loadNextUndownloaded(app, done::accept));
        assertEquals(1003, next.getVideoId());

        // Rows are removed by their stored DownloadManager reference, here 5551 set above.
        await(done -> DownloadQueueTasks.removeDownload(app, 5551L, () -> done.accept(null)));
        assertNull(byContentId(1002));
        // Deletes by the row itself; the list loaded next shows only 1004 left.
        DownloadQueueTasks.deleteDownload(app, byContentId(1003));
        all = await(done -> DownloadQueueTasks.loadAllDownloads(app, done::accept));
        assertEquals(1, all.size());
        assertEquals(1004, all.get(0).getVideoId());
    }

    @Test
    public void homePageBooksCacheKeepsEachSeriesWithItsBooks() throws Exception {
        // The second book has no coverURL, so the converter must accept missing fields.
        List<BookModel> books = ListOfBooksTypeConverters.stringToSomeObjectList(
                "[{\"bookId\":101,\"bookSeriesId\":1,\"bookTitle\":\"ریاضی ۱\",\"gradeId\":1,\"coverURL\":\"https://c/101\"},"
                        + "{\"bookId\":102,\"bookSeriesId\":1,\"bookTitle\":\"حسابان\",\"gradeId\":2}]");
        BookGroupModel group = new BookGroupModel();
        group.setBookSeriesId(1);
        group.setBookSeriesTitle("ریاضیات");
        group.setBooks(books);

        // Insert and read-back share one worker thread, so the read follows the insert.
        List<BookGroupModel> cached = offMain(() -> {
            db.bookGroupModelDao().insertBooks(group);
            return db.bookGroupModelDao().getAllHomePageBooks();
        });
        assertEquals(1, cached.size());
        assertEquals("ریاضیات", cached.get(0).getBookSeriesTitle());
        List<BookModel> read = cached.get(0).getBooks();
        assertEquals(2, read.size());
        assertEquals("حسابان", read.get(1).getBookTitle());
        // Books come back in the order they were stored, with their fields intact.
        assertEquals("https://c/101", read.get(0).getCoverURL());

        String stored = offMain(() -> {
            for (BookModel book : read) {
                // Stores each book as its own row in the BookModel table, apart from the series
                // row.
                db.bookModelDao().insert(book);
            }
            try (Cursor row = db.getOpenHelper().getReadableDatabase().query(
                    "SELECT bookTitle, gradeId, bookSeriesId FROM BookModel WHERE bookId = ?", new Object[]{102})) {
                row.moveToFirst();
                return row.getString(0) + "|" + row.getInt(1) + "|" + row.getInt(2);
            }
        });
        // Title, grade and series id of book 102 read straight from the table's columns.
        assertEquals("حسابان|2|1", stored);
    }
}
