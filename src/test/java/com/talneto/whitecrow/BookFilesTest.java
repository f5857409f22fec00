/*
 * Robolectric tests that drive the book details screen, the player screen and the all-downloads
 * screen against book 101's files, checking playback requests, token refresh, download queueing
 * and the queue rows kept in the database. setUp signs in and installs a JVM-wide ResponseCache
 * whose lookup only records each request's URI and Authorization header, so played() can tell
 * which file was requested with which token. videoIntent captures the intent a details row starts,
 * and the player screen is built from it. queue() reads every queue row through
 * DownloadQueueTasks. finishedDownload and completeDownload stand in for DownloadManager's own
 * work on the shadow requests. tearDown removes the cache so later tests record nothing into this
 * list.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.talneto.whitecrow.appilication.service.download.DownloadService;
import com.talneto.whitecrow.appilication.ui.BookDetails.BookDetailsActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.NewLoginActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.appilication.ui.video.offlinevideo.OfflineVideoActivity;
import com.talneto.whitecrow.appilication.ui.video.simple.VideoActivity;
import com.talneto.whitecrow.appilication.view.bookcontentview.BookContentView;
import com.talneto.whitecrow.business.DownloadManagerHelper;
import com.talneto.whitecrow.business.DownloadQueueTasks;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue;
import com.talneto.whitecrow.util.TimeUtil;
import com.talneto.whitecrow.util.TokenPreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Playing, downloading and listing a book's files (book 101: pdf 1001, video 1002, audio 1003 and 1004). */
@Config(qualifiers = "w360dp-h800dp")
public class BookFilesTest extends AppTest {

    /** "url Authorization" of each HttpURLConnection request, seen through the JVM's response cache hook. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Token store returned by signIn(); tests read the current token from it and push its expiry
     * into the past to force a refresh or a new sign-in.
     */
    private TokenPreferences tokens;

    @Before
    public void setUp() {
        tokens = signIn();
        // ResponseCache.setDefault is process-wide, and every HttpURLConnection asks get() before
        // sending, so this sees the app's requests as well as completeDownload's.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                requests.add(uri + " " + headers.get("Authorization"));
                // Null is a cache miss, so the request still goes out over the network.
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                // Returning null stores nothing, so no response is ever served from this cache.
                return null;
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the process-wide hook so requests made after this test don't land in a discarded
        // list.
        ResponseCache.setDefault(null);
    }

    /** The intent the book's content list builds when its row is tapped. */
    private static Intent videoIntent(int row) {
        // Book 101 is the book whose four files every test here uses.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("ID", 101).putExtra("BOOK_TITLE", "ریاضی ۱");
        BookDetailsActivity activity = Robolectric.buildActivity(BookDetailsActivity.class, details).setup().get();
        RecyclerView list = activity.findViewById(R.id.book_details_list);
        // Four children means all four of book 101's files are bound; the click below needs its
        // row laid out.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 4, 10000));
        // Row 1 is the video 1002, row 2 the audio 1003 and row 3 the audio 1004, as the player
        // test's titles and Play requests show.
        row(list, row).performClick();
        // The tap starts an activity rather than showing one, so the started intent is returned
        // for the caller to build the player screen from.
        return TestSupport.nextStarted(1000);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so callers only
        // pass rows currently on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rowColor(RecyclerView list, int position) {
        // A row's selection shows only as its root layout's background color, so tests compare
        // these ints against gray_btn_bg_color.
        return ((ColorDrawable) ((BookContentView) row(list, position)).getRootLayout().getBackground()).getColor();
    }

    private boolean played(int fileId, String token) {
        // Matches an exact entry logged by setUp, so a Play request for the right file but with an
        // outdated token doesn't count.
        return requests.contains("https://api.media-library.example/api/File/Play?FileId=" + fileId + " [bearer " + token + "]");
    }

    @Test
    public void playsTheFileAndTheOnesPickedFromTheList() {
        // Opens the player on row 2, the audio 1003, which the title check below confirms.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, videoIntent(2)).setup();
        VideoActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.playing_video_recycler_view);
        // The player screen lists the same four files; waiting for all four makes every row index
        // used later valid.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 4, 2000));
        assertEquals("صوت درس اول", ((TextView) activity.findViewById(R.id.main_title_text_view)).getText().toString());
        List<String> texts = TestSupport.visibleTexts(activity);
        assertTrue(texts.contains("فیلم آموزشی فصل اول"));
        assertTrue(texts.contains("صوت درس دوم"));
        // The color of a selected row; exactly one row should carry it at a time.
        int selected = activity.getResources().getColor(R.color.gray_btn_bg_color);
        assertEquals(selected, rowColor(list, 2));
        assertNotEquals(selected, rowColor(list, 1));

        // the stored token has expired: play refreshes it, then plays the file with the new one
        String oldToken = tokens.getString("TOKEN");
        // Ten seconds in the past makes the stored token expired while the refresh token is still
        // usable.
        tokens.putLong("TOKEN_EXPIRE_TIME", TimeUtil.nowSeconds() - 10);
        PlayerView playerView = activity.findViewById(R.id.player_view);
        activity.findViewById(R.id.play_layout).performClick();
        // Polled together because the token changes during the refresh; played() reads the current
        // token on each poll, so only a request with the new token passes.
        assertTrue(TestSupport.waitFor(() -> tokens.isTokenValid() && played(1003, tokens.getString("TOKEN")), 10000));
        assertNotEquals(oldToken, tokens.getString("TOKEN"));
        Player player = playerView.getPlayer();
        // STATE_READY means the player accepted the media it was given for 1003.
        assertTrue(TestSupport.waitFor(() -> player.getPlaybackState() == Player.STATE_READY, 10000));
        assertEquals(View.GONE, activity.findViewById(R.id.play_layout).getVisibility());
        assertNotNull(playerView.getDefaultArtwork());

        // Tapping another row switches playback to video 1002 with the refreshed token, with no
        // further sign-in.
        row(list, 1).performClick();
        assertTrue(TestSupport.waitFor(() -> played(1002, tokens.getString("TOKEN")), 10000));
        assertTrue(TestSupport.waitFor(() -> player.getPlaybackState() == Player.STATE_READY, 10000));
        assertEquals("فیلم آموزشی فصل اول", ((TextView) activity.findViewById(R.id.main_title_text_view)).getText().toString());
        // Gives the list time to rebind so the highlight has moved from row 2 to row 1 before the
        // colors are read.
        TestSupport.idle(100);
        assertEquals(selected, rowColor(list, 1));
        assertNotEquals(selected, rowColor(list, 2));

        TestSupport.playsAgainAfterLeaving(controller, playerView, player);

        // once the session has ended, a tapped file sends the user to sign in, and only its row is marked
        tokens.putLong("TOKEN_EXPIRE_TIME", TimeUtil.nowSeconds() - 10);
        // With the access token expired and this refresh token in place, the refresh cannot renew
        // the session, so the tap must lead to NewLoginActivity.
        tokens.putString("REFRESH_TOKEN", "ended");
        row(list, 3).performClick();
        assertEquals(NewLoginActivity.class.getName(), TestSupport.nextStarted(10000).getComponent().getClassName());
        TestSupport.idle(100);
        // Even though playback is refused, the tapped row 3 still takes the highlight from row 1.
        assertEquals(selected, rowColor(list, 3));
        assertNotEquals(selected, rowColor(list, 1));

        // The full-screen button only requests an orientation; the test then applies the landscape
        // configuration itself with qualifiers and configurationChange().
        activity.findViewById(R.id.full_screen_image_view).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // In landscape the list and the top bar are hidden and the player fills the screen's
        // height.
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.top_relative_layout).getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, playerView.getLayoutParams().height);
        activity.findViewById(R.id.full_screen_image_view).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        // Switching back to portrait must bring the hidden views back.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_relative_layout).getVisibility());
    }

    private static VideoActivity startVideo(int row) {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, videoIntent(row)).setup().get();
        queue(); // a task queued behind the screen's own queue lookup, so that lookup has shown the button
        // The download button is shown only once the queue lookup found no row for this file.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_text_view).getVisibility());
        return activity;
    }

    /** Picks the list's row in the player screen and waits for its download button. */
    private static void pick(VideoActivity activity, int position) {
        // Tapping a row swaps the file and hides the download button until the screen checks the
        // queue again.
        row(activity.findViewById(R.id.playing_video_recycler_view), position).performClick();
        View button = activity.findViewById(R.id.download_image_view);
        // The button's reappearance shows the lookup for the newly picked file has finished.
        assertTrue(TestSupport.waitFor(() -> button.getVisibility() == View.VISIBLE, 5000));
    }

    private static List<DownloadQueue> queue() {
        List<List<DownloadQueue>> loaded = new ArrayList<>();
        // The callback may arrive later; loaded collects whatever it delivers.
        DownloadQueueTasks.loadAllDownloads(RuntimeEnvironment.getApplication(), loaded::add);
        assertTrue(TestSupport.waitFor(() -> !loaded.isEmpty(), 5000));
        // The first delivered list is every row in the queue table, in the order the task returns
        // them.
        return loaded.get(0);
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Puts a finished download of the url into DownloadManager, as request 0 when it is the first. */
    private static void finishedDownload(String url) {
        // enqueue returns the new request's id: 0 for the first request, so it shifts the ids of
        // every later one.
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(downloads().getRequest(manager.enqueue(new DownloadManager.Request(Uri.parse(url)))))
                .setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    private static File downloaded(String name) {
        // Downloads are expected under the app's own external files directory, in the Downloads
        // folder.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
    }

    /** Plays DownloadManager's part: fetches the request's URL with its headers into its destination, then reports it done. */
    private static void completeDownload(long id) throws IOException {
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(id));
        // Goes through HttpURLConnection, so this fetch is also logged by the ResponseCache set up
        // in setUp.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        for (Pair<String, String> header : request.getRequestHeaders()) {
            // Copying the request's headers sends the Authorization header the app attached, as a
            // real download would.
            connection.setRequestProperty(header.first, header.second);
        }
        File file = new File(request.getDestination().getPath());
        // The destination folder may not exist yet, and Files.copy does not create parent
        // directories.
        file.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream()) {
            // Files.copy fails if the file is already there, so each destination can be completed
            // only once per test.
            Files.copy(in, file.toPath());
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the request id, which is how the app's receiver tells
        // which download ended.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void downloadButtonQueuesTheFileAndStartsItWhenNoneRuns() {
        // DownloadManager already holds a finished download, so this one's id (1) differs from the column's default
        finishedDownload("http://other.example/a");
        VideoActivity activity = startVideo(1);
        activity.findViewById(R.id.download_text_view).performClick();
        // Two requests in the shadow and reference 1 stored on the queue row show that the app
        // enqueued the file and saved DownloadManager's id for it.
        assertTrue(TestSupport.waitFor(() -> downloads().getRequestCount() == 2 && queue().get(0).getDownloadReference() == 1, 5000));
        assertEquals(View.GONE, activity.findViewById(R.id.download_text_view).getVisibility());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(1));
        assertEquals("https://api.media-library.example/api/File/DownloadFile?fileid=1002", request.getUri().toString());
        // Header 0 is the bearer token of the signed-in user, which the download server checks.
        assertEquals("bearer " + tokens.getString("TOKEN"), request.getRequestHeaders().get(0).second);
        // The destination name is the file id plus the extension matching the video type.
        assertEquals(Uri.fromFile(downloaded("1002.mp4")), request.getDestination());
        DownloadQueue row = queue().get(0);
        assertEquals(1002, row.getVideoId());
        assertEquals(101, row.getBookId());
        // A value of 1 marks the row as the running download, since none was running before.
        assertEquals(1, row.getInProgress());
        assertEquals(2, row.getFileType());
        assertEquals("فیلم آموزشی فصل اول", row.getContentTitle());
        // Queueing also starts DownloadService, which waits for the completion.
        assertEquals(DownloadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // After queueing, a dialog offers to open the downloads list; confirming it starts
        // AllDownloadsStickyActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(AllDownloadsStickyActivity.class.getName(), TestSupport.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void secondFileWaitsInQueueAndServiceStartsItWhenTheFirstIsDone() throws IOException {
        VideoActivity activity = startVideo(1);
        activity.findViewById(R.id.download_text_view).performClick();
        assertTrue(TestSupport.waitFor(() -> downloads().getRequestCount() == 1, 5000));
        // The service is built from the intent the screen started and given a start command, so it
        // is alive to react to the completion broadcast later.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Marks the first download as running, so the second file cannot start at once.
        shadowOf(downloads().getRequest(0)).setStatus(DownloadManager.STATUS_RUNNING);
        // Row 2 is the audio 1003.
        pick(activity, 2);
        activity.findViewById(R.id.download_image_view).performClick();
        // while DownloadManager runs the first download, the second file only joins the queue
        assertTrue(TestSupport.waitFor(() -> queue().size() == 2, 5000));
        assertEquals(1003, queue().get(1).getVideoId());
        // A value of 0 means the row waits in the queue without a DownloadManager request.
        assertEquals(0, queue().get(1).getInProgress());
        assertEquals(1, downloads().getRequestCount());
        List<Intent> updates = new ArrayList<>();
        // Counts the list-refresh broadcasts the service sends as each download ends.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent);
            }
        }, new IntentFilter("UPDATELISTBROADCAST"));

        // Completing request 0 writes 1002.mp4 and broadcasts the completion the service acts on.
        completeDownload(0);
        // A second request appears only once the service has started the waiting file.
        assertTrue(TestSupport.waitFor(() -> downloads().getRequestCount() == 2, 5000));
        assertEquals(1, queue().get(0).getIsDownloaded());
        assertEquals(1, queue().get(1).getInProgress());
        assertEquals(0, queue().get(1).getIsDownloaded());
        ShadowDownloadManager.ShadowRequest next = shadowOf(downloads().getRequest(1));
        assertEquals("https://api.media-library.example/api/File/DownloadFile?fileid=1003", next.getUri().toString());
        assertEquals("bearer " + tokens.getString("TOKEN"), next.getRequestHeaders().get(0).second);
        // The audio's type gives 1003 the .mp3 extension.
        assertEquals(Uri.fromFile(downloaded("1003.mp3")), next.getDestination());
        // One refresh broadcast for the one finished download.
        assertEquals(1, updates.size());
        assertTrue(downloaded("1002.mp4").length() > 0);

        completeDownload(1);
        // With nothing left waiting, the service stops itself after the second completion.
        assertTrue(TestSupport.waitFor(() -> shadowOf(service.get()).isStoppedBySelf(), 5000));
        assertEquals(1, queue().get(1).getIsDownloaded());
        assertEquals(2, updates.size());
        // No third request: the finished queue isn't restarted.
        assertEquals(2, downloads().getRequestCount());
    }

    /** A queue row as VideoActivity's download button inserts it. */
    private static void insert(int fileId, int bookId, String bookTitle, String title, int fileType, int inProgress) {
        // Arguments in order: URL, in-progress flag, book id, file id, book title, save path,
        // title, cover bytes (none) and file type.
        Context app = RuntimeEnvironment.getApplication();
        DownloadQueueTasks.insertDownload(app, "https://api.media-library.example/api/File/DownloadFile?fileid=" + fileId,
                inProgress, bookId, fileId, bookTitle, app.getExternalFilesDir("").getPath() + "/Download/" + fileId,
                title, null, fileType);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadsListShowsEachBooksFilesAndRemovesThem() throws IOException {
        ActivityController<AllDownloadsStickyActivity> controller = Robolectric.buildActivity(AllDownloadsStickyActivity.class).setup();
        AllDownloadsStickyActivity activity = controller.get();
        View empty = activity.findViewById(R.id.empty_downloads_text_view);
        // With an empty queue the screen shows its empty-downloads text.
        assertTrue(TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, 5000));

        // book 101: 1002 downloaded (its file on disk), 1003 downloading, 1004 waiting; book 201: 2012 waiting
        Context app = RuntimeEnvironment.getApplication();
        insert(1002, 101, "ریاضی ۱", "فیلم آموزشی فصل اول", 2, 1);
        // Marks the in-progress row 1002 as finished; it must run before 1003 is inserted as in
        // progress, or both rows would end up finished.
        DownloadQueueTasks.updateDownloads(app, () -> { });
        insert(1003, 101, "ریاضی ۱", "صوت درس اول", 3, 1);
        insert(1004, 101, "ریاضی ۱", "صوت درس دوم", 4, 0);
        insert(2012, 201, "فیزیک ۱", "فیلم آزمایش حرکت", 2, 0);
        assertTrue(TestSupport.waitFor(() -> queue().size() == 4, 5000));
        File file = downloaded("1002.mp4");
        file.getParentFile().mkdirs();
        // A 1000-byte file on disk, so removing the downloaded row below can be shown to delete
        // it.
        Files.write(file.toPath(), new byte[1000]);
        // As DownloadManager's first request, this download of 1003 gets id 0.
        DownloadManagerHelper.enqueueDownload(app, Uri.parse("https://api.media-library.example/api/File/DownloadFile?fileid=1003"), 2, 1003, 3);
        ShadowDownloadManager.ShadowRequest running = shadowOf(downloads().getRequest(0));
        running.setStatus(DownloadManager.STATUS_RUNNING);
        running.setTotalSize(1000);
        // 350 of 1000 bytes is 35 percent, which the row shows as "۳۵" after the percentage label.
        running.setBytesSoFar(350);

        // Asks the open list to reload the queue rows inserted after it started.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("UPDATELISTBROADCAST"));
        RecyclerView list = activity.findViewById(R.id.all_downloads_recycler_view);
        // Positions used below: 1 is book 101's header, 2 to 4 its files, 6 book 201's header and
        // 7 its file.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 8, 5000));
        String count = activity.getString(R.string.number_of_downloaded_items);
        assertEquals("ریاضی ۱", text(row(list, 1), R.id.book_title_text_view));
        // Each header shows how many files its book has: three for book 101, one for book 201.
        assertEquals(count + "۳", text(row(list, 1), R.id.number_of_dowmloaded_items));
        assertEquals("فیزیک ۱", text(row(list, 6), R.id.book_title_text_view));
        assertEquals(count + "۱", text(row(list, 6), R.id.number_of_dowmloaded_items));
        assertEquals("فیلم آموزشی فصل اول", text(row(list, 2), R.id.content_text_view));
        assertEquals("completed", text(row(list, 2), R.id.status_text_view));
        String progress = activity.getString(R.string.percentage) + "۳۵";
        // Polled, since the running row's progress is read from DownloadManager and can show after
        // the row first appears.
        assertTrue(TestSupport.waitFor(() -> progress.equals(text(row(list, 3), R.id.progress_text_view)), 5000));
        assertEquals("pending", text(row(list, 4), R.id.status_text_view));
        assertEquals("pending", text(row(list, 7), R.id.status_text_view));

        // a downloaded file opens in the offline player
        row(list, 2).performClick();
        Intent offline = TestSupport.nextStarted(1000);
        assertEquals(OfflineVideoActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(1002, offline.getIntExtra("VIDEO_ID_ARGUMENT", -1));
        assertEquals(2, offline.getIntExtra("FILE_TYPE", -1));

        // cancelling a waiting file drops it at once
        row(list, 4).findViewById(R.id.cancel_image_view).performClick();
        assertTrue(TestSupport.waitFor(() -> queue().size() == 3 && list.getChildCount() == 7, 5000));
        // With 1004 gone, 1003 is the queue's second row.
        assertEquals(1003, queue().get(1).getVideoId());

        // removing a downloaded file asks first, then drops its row and its file
        row(list, 2).findViewById(R.id.cancel_image_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The queue stays at three rows until the dialog is confirmed.
        assertTrue(dialog.isShowing());
        assertEquals(3, queue().size());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(TestSupport.waitFor(() -> queue().size() == 2 && list.getChildCount() == 6, 5000));
        assertEquals(1003, queue().get(0).getVideoId());
        // Confirming deletes 1002.mp4 along with its queue row.
        assertFalse(file.exists());
        // Runs the screen's teardown callbacks before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void cancellingTheOnlyFileOfABookKeepsTheNextBooksRows() {
        insert(1003, 101, "ریاضی ۱", "صوت درس اول", 3, 0);
        insert(2012, 201, "فیزیک ۱", "فیلم آزمایش حرکت", 2, 0);
        insert(2013, 201, "فیزیک ۱", "صوت آزمایش حرکت", 3, 0);
        assertTrue(TestSupport.waitFor(() -> queue().size() == 3, 5000));
        AllDownloadsStickyActivity activity = Robolectric.buildActivity(AllDownloadsStickyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.all_downloads_recycler_view);
        // Book 101 has one file and book 201 two, so both headers and all three files are laid
        // out.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 7, 5000));

        // Row 2 is 1003, book 101's only file, so its header goes with it.
        row(list, 2).findViewById(R.id.cancel_image_view).performClick();
        assertTrue(TestSupport.waitFor(() -> queue().size() == 2 && list.getChildCount() == 4, 5000));
        // Book 201's header moves up to position 1 with its files intact under it, the second at
        // position 3.
        assertEquals("فیزیک ۱", text(row(list, 1), R.id.book_title_text_view));
        assertEquals("صوت آزمایش حرکت", text(row(list, 3), R.id.content_text_view));
    }

    @Test
    public void aRunningRowShowsItsOwnDownloadAndOnlyDownloadedRowsOpenTheirFile() {
        // DownloadManager's first row is another, finished download; 1003 runs as request 1
        Context app = RuntimeEnvironment.getApplication();
        // Request 0 is another app download, finished, so the row's progress can't come from
        // DownloadManager's first row.
        finishedDownload("http://other.example/a");
        insert(1002, 101, "ریاضی ۱", "فیلم آموزشی فصل اول", 2, 1);
        // Marks 1002 as finished before 1003 is inserted as in progress.
        DownloadQueueTasks.updateDownloads(app, () -> { });
        insert(1003, 101, "ریاضی ۱", "صوت درس اول", 3, 1);
        // Sixteen waiting rows, 1004 to 1019, make the list taller than the screen so rows must be
        // recycled while scrolling.
        for (int fileId = 1004; fileId < 1020; fileId++) {
            insert(fileId, 101, "ریاضی ۱", "صوت درس دوم", 4, 0);
        }
        assertTrue(TestSupport.waitFor(() -> queue().size() == 18, 5000));
        // Becomes request 1 because request 0 is taken.
        DownloadManagerHelper.enqueueDownload(app, Uri.parse("https://api.media-library.example/api/File/DownloadFile?fileid=1003"), 2, 1003, 3);
        ShadowDownloadManager.ShadowRequest running = shadowOf(downloads().getRequest(1));
        running.setStatus(DownloadManager.STATUS_RUNNING);
        running.setTotalSize(1000);
        running.setBytesSoFar(350);

        AllDownloadsStickyActivity activity = Robolectric.buildActivity(AllDownloadsStickyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.all_downloads_recycler_view);
        String progress = activity.getString(R.string.percentage) + "۳۵";
        // Row 3 showing 35 percent proves it reads request 1, its own download, rather than
        // request 0.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 3
                && progress.equals(text(row(list, 3), R.id.progress_text_view)), 5000));

        // scrolling down, waiting rows reuse the views of rows scrolled away, the downloaded one's among them
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAdapterPosition(list.getChildAt(i)) > 2) {
                    list.getChildAt(i).performClick();
                }
            }
        }
        // No activity started means none of the tapped rows opened a file, even when bound to a
        // view the downloaded row used before.
        assertNull(TestSupport.nextStarted(500));
    }

    @Test
    public void cancellingTheRunningDownloadRemovesItAndSavesTheNextUnderItsFileId() {
        // 1002 has just finished as DownloadManager's request 0: the service then starts 1003, and 1004 waits
        Context app = RuntimeEnvironment.getApplication();
        insert(1002, 101, "ریاضی ۱", "فیلم آموزشی فصل اول", 2, 1);
        insert(1003, 101, "ریاضی ۱", "صوت درس اول", 3, 0);
        insert(1004, 101, "ریاضی ۱", "صوت درس دوم", 4, 0);
        assertTrue(TestSupport.waitFor(() -> queue().size() == 3, 5000));
        // Request 0 is 1002's download, already marked finished.
        finishedDownload("https://api.media-library.example/api/File/DownloadFile?fileid=1002");
        // The service exists only to receive the completion broadcast below.
        Robolectric.buildService(DownloadService.class).create();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The service started 1003 as request 1 and stored that reference on its queue row.
        assertTrue(TestSupport.waitFor(() -> downloads().getRequestCount() == 2 && queue().get(1).getDownloadReference() == 1, 5000));
        assertEquals(Uri.fromFile(downloaded("1003.mp3")), shadowOf(downloads().getRequest(1)).getDestination());
        // Running, so the list shows 1003 as the current download.
        shadowOf(downloads().getRequest(1)).setStatus(DownloadManager.STATUS_RUNNING);

        AllDownloadsStickyActivity activity = Robolectric.buildActivity(AllDownloadsStickyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.all_downloads_recycler_view);
        // One book header and three files are bound; 1003 is at position 3.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 5, 5000));
        assertEquals("صوت درس اول", text(row(list, 3), R.id.content_text_view));
        row(list, 3).findViewById(R.id.cancel_image_view).performClick();
        // Cancelling the running download drops its row and starts 1004 as request 2, which is
        // stored on 1004's row.
        assertTrue(TestSupport.waitFor(() -> downloads().getRequest(2) != null && queue().size() == 2
                && queue().get(1).getDownloadReference() == 2, 5000));
        // Request 1 is gone from DownloadManager, while the finished request 0 stays.
        assertNull(downloads().getRequest(1));
        assertNotNull(downloads().getRequest(0));
        // 1004's file type gives it the .wav extension, as 1003 got .mp3 and 1002 got .mp4.
        assertEquals(Uri.fromFile(downloaded("1004.wav")), shadowOf(downloads().getRequest(2)).getDestination());
        assertEquals(1004, queue().get(1).getVideoId());
        // 1004 is now marked as the running download.
        assertEquals(1, queue().get(1).getInProgress());
    }
}
