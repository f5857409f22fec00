/*
 * Drives BookDetailsActivity end to end against the stub server, with a stored token. The first
 * test reaches the screen by tapping a book on the home screen. It checks the title, the cover,
 * the file rows with their icons, the extras each row puts on the viewer intent, the market link
 * and offline rebinding. The second test covers a book with no files, a 404 for an unknown id, and
 * opening while offline, where the retry text must show.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talneto.whitecrow.appilication.ui.BookDetails.BookDetailsActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.gajmarket.GajMarketActivity;
import com.talneto.whitecrow.appilication.ui.pdfviewer.PDFViewerActivity;
import com.talneto.whitecrow.appilication.ui.video.simple.VideoActivity;
import com.talneto.whitecrow.stubserver.ApiServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The book details screen, opened from a book on the home screen, against the stub server. */
public class BookDetailsTest extends AppTest {

    @Before
    public void storeToken() {
        // Runs after AppTest's own @Before, because JUnit runs superclass @Before methods first.
        // The server is therefore already up when the tokens are issued.
        signIn();
    }

    /** The intent the home screen builds when the book at bookIndex of the series row is tapped. */
    private static Intent tapBookOnHome(int seriesRow, int bookIndex) {
        // The details intent comes from a real tap on the home screen, so its extras are exactly
        // what HomeActivity sends.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.main_recycler_view);
        // The row list fills from an asynchronous request. Waiting up to 10 seconds for more than
        // seriesRow rows makes that index valid.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > seriesRow, 10000));
        RecyclerView strip = TestSupport.item(list, seriesRow).findViewById(R.id.book_recycler_view);
        // Only the cover image is clicked, so this checks the listener on that view.
        TestSupport.item(strip, bookIndex).findViewById(R.id.book_image_view).performClick();
        // If nothing starts within a second this returns null, and the next line fails on
        // getComponent.
        Intent intent = TestSupport.nextStarted(1000);
        assertEquals(BookDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent tapRow(RecyclerView rows, int position, Class<?> expected) {
        TestSupport.item(rows, position).performClick();
        Intent intent = TestSupport.nextStarted(1000);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int icon(RecyclerView rows, int position) {
        ImageView icon = TestSupport.item(rows, position).findViewById(R.id.icon_image_view);
        // Compares icons by the resource id each drawable was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bookShowsTitleCoverAndFilesWhichOpenTheirViewers() {
        Intent intent = tapBookOnHome(1, 0);
        // Used to count the requests this user's token sends to the stub server.
        String token = TestSupport.prefs().getString("TOKEN", "");
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        // The expected strings are what the stub server serves for this book, as the screen shows
        // them.
        assertEquals("ریاضی ۱", ((TextView) details.findViewById(R.id.main_title_text_view)).getText().toString());
        assertEquals("از مجموعه‌ی ریاضیات", ((TextView) details.findViewById(R.id.series_title_text_view)).getText().toString());
        ImageView cover = details.findViewById(R.id.book_image_view);
        // The cover loads through Glide from the server; waiting for any drawable confirms that
        // the image request completed.
        assertTrue(TestSupport.waitFor(() -> cover.getDrawable() != null, 10000));

        RecyclerView rows = details.findViewById(R.id.book_details_list);
        // Four rows means every file the server lists for this book was bound. getChildCount
        // counts laid-out rows, so it also requires that layout has happened.
        assertTrue(TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 4, 10000));
        // The details request must reach the server only once. waitFor has to stay false for a
        // whole second, so a second fetch of the same book fails the test.
        assertFalse(TestSupport.waitFor(() -> ApiServer.requests("/api/book/getbookbyid", token) > 1, 1000));
        assertEquals("فصل اول: مجموعه‌ها",
                ((TextView) TestSupport.item(rows, 0).findViewById(R.id.content_text_view)).getText().toString());
        // Icons by row are PDF, video, then two audio rows. The two audio rows share one icon even
        // though their FILE_TYPE extras differ (3 and 4 in the taps below).
        assertEquals(R.drawable.ic_pdf_icon, icon(rows, 0));
        assertEquals(R.drawable.ic_clapperboard_icon, icon(rows, 1));
        assertEquals(R.drawable.audio_file_icon, icon(rows, 2));
        assertEquals(R.drawable.audio_file_icon, icon(rows, 3));

        // A PDF row opens the PDF viewer and only the file id is checked; the other rows all open
        // VideoActivity.
        assertEquals(1001, tapRow(rows, 0, PDFViewerActivity.class).getIntExtra("BOOK_ID_ARGUMENT", -1));
        // Video and audio share VideoActivity and are told apart by FILE_TYPE. POSITION equals the
        // tapped row index in every case here.
        Intent video = tapRow(rows, 1, VideoActivity.class);
        assertEquals(1002, video.getIntExtra("VIDEO_ID_ARGUMENT", -1));
        assertEquals("فیلم آموزشی فصل اول", video.getStringExtra("VIDEO_TITLE"));
        assertEquals("ریاضی ۱", video.getStringExtra("BOOK_TITLE"));
        assertEquals(101, video.getIntExtra("BOOK_ID_INTENT_TAG", -1));
        assertEquals(2, video.getIntExtra("FILE_TYPE", -1));
        assertEquals(1, video.getIntExtra("POSITION", -1));
        // The book's other files travel as one string extra. Finding another row's title in it
        // shows the list was passed along.
        assertTrue(video.getStringExtra("OTHER_VIDEOS_INTENT_TAG").contains("صوت درس دوم"));
        Intent audio = tapRow(rows, 2, VideoActivity.class);
        assertEquals(List.of(1003, 3, 2), List.of(audio.getIntExtra("VIDEO_ID_ARGUMENT", -1),
                audio.getIntExtra("FILE_TYPE", -1), audio.getIntExtra("POSITION", -1)));
        Intent altAudio = tapRow(rows, 3, VideoActivity.class);
        assertEquals(List.of(1004, 4, 3), List.of(altAudio.getIntExtra("VIDEO_ID_ARGUMENT", -1),
                altAudio.getIntExtra("FILE_TYPE", -1), altAudio.getIntExtra("POSITION", -1)));

        // The market URL carries the book id 101, the same value as BOOK_ID_INTENT_TAG above.
        details.findViewById(R.id.purchase_from_gaj_market_layout).performClick();
        Intent market = TestSupport.nextStarted(1000);
        assertEquals(GajMarketActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("https://market.example/books/101", market.getStringExtra("GAJ_MARKET_URL_INTENT_TAG"));

        // rows bound again while offline: a video or audio row shows no icon and a tap opens nothing
        TestSupport.setNetwork(false);
        // Forces every row to bind again, so the rows pick up the offline state; without it they
        // would keep what was bound while online.
        rows.getAdapter().notifyDataSetChanged();
        assertNull(((ImageView) TestSupport.item(rows, 1).findViewById(R.id.icon_image_view)).getDrawable());
        TestSupport.item(rows, 1).performClick();
        // nextStarted returns null when nothing starts within the wait.
        assertNull(TestSupport.nextStarted(100));
    }

    @Test
    public void bookWithoutFilesShowsEmptyTextAndAFailedLoadOrOfflineShowsRetry() {
        // Row 2, book 1 is the server's book without files, and its id is 202.
        Intent intent = tapBookOnHome(2, 1);
        assertEquals(202, intent.getIntExtra("ID", -1));
        BookDetailsActivity empty = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        assertTrue(TestSupport.waitFor(() -> empty.findViewById(R.id.empty_text_view).isShown(), 10000));
        // No child views confirms that the empty text does not sit over stale rows.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.book_details_list)).getChildCount());

        // the server knows no book 999 and answers 404
        BookDetailsActivity failed = Robolectric.buildActivity(BookDetailsActivity.class, new Intent(intent).putExtra("ID", 999)).setup().get();
        assertTrue(TestSupport.waitFor(() -> failed.findViewById(R.id.retry_text_view).isShown(), 10000));
        // The progress bar must be hidden once the retry text shows, so a failed load does not
        // leave it spinning.
        assertFalse(failed.findViewById(R.id.progressBar).isShown());

        TestSupport.setNetwork(false);
        BookDetailsActivity offline = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        // Built while offline, so the retry text is checked right after pending work runs, with no
        // long wait.
        TestSupport.idle(0);
        assertTrue(offline.findViewById(R.id.retry_text_view).isShown());
    }
}
