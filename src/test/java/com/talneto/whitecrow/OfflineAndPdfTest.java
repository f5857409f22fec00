/*
 * Covers two ways a book's files are opened. A downloaded file is written to the app's external
 * Download folder, named by its id plus .mp3, and opened with file type 3. It plays only after the
 * play layout is tapped, and TestSupport then checks that playback resumes after leaving. A PDF is
 * fetched from ApiServer with a freshly issued token, and its bytes reach the PDFView with the
 * viewer's settings; an unknown file id ends in the download-failed toast.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.talneto.whitecrow.appilication.ui.pdfviewer.PDFViewerActivity;
import com.talneto.whitecrow.appilication.ui.video.offlinevideo.OfflineVideoActivity;
import com.talneto.whitecrow.stubserver.ApiServer;
import com.talneto.whitecrow.util.TokenPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A book's files: a downloaded file played offline and a PDF read from the server. */
public class OfflineAndPdfTest extends AppTest {

    @Test
    public void downloadedAudioPlaysFromItsFileWhenPlayIsTapped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The name 42.mp3 pairs with VIDEO_ID_ARGUMENT 42 below.
        File download = new File(app.getExternalFilesDir(""), "Download/42.mp3");
        // mkdirs must return true, so the folder must not exist before the test.
        assertTrue(download.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(download)) {
            // The file is filled with 40000 bytes, so the activity finds a non-empty file.
            out.write(new byte[40000]);
        }
        // as DownloadsStickyAdapter.openOfflineVideo builds it
        Intent intent = new Intent(app, OfflineVideoActivity.class);
        intent.putExtra("VIDEO_ID_ARGUMENT", 42);
        intent.putExtra("FILE_TYPE", 3);
        ActivityController<OfflineVideoActivity> controller = Robolectric.buildActivity(OfflineVideoActivity.class, intent).setup();
        OfflineVideoActivity activity = controller.get();
        PlayerView playerView = activity.findViewById(R.id.player_view);
        // No player exists until play is tapped.
        assertEquals(null, playerView.getPlayer());

        activity.findViewById(R.id.play_layout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.play_layout).getVisibility());
        Player player = playerView.getPlayer();
        // The state must reach READY with playWhenReady set; by then the progress bar is hidden
        // and the view has default artwork.
        assertTrue(TestSupport.waitFor(() -> player.getPlaybackState() == Player.STATE_READY, 10000));
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.video_progress_bar).getVisibility());
        assertNotNull(playerView.getDefaultArtwork());

        TestSupport.playsAgainAfterLeaving(controller, playerView, player);
    }

    @Test
    public void pdfBytesComeFromServerWithBearerTokenAndGoToPdfViewAndAFailedDownloadIsTold() {
        Context app = RuntimeEnvironment.getApplication();
        // A token issued by ApiServer itself, so the server accepts the bearer header on the PDF
        // request.
        new TokenPreferences(app).putString("TOKEN", ApiServer.issueTokens("ali")[0]);
        // as BookContentAdapter opens a PDF file of book 101
        Intent intent = new Intent(app, PDFViewerActivity.class).putExtra("BOOK_ID_ARGUMENT", 1001);
        PDFViewerActivity activity = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();
        PDFView pdfView = activity.findViewById(R.id.pdf_view);

        assertTrue(TestSupport.waitFor(() -> pdfView.getDocumentBytes() != null, 10000));
        // ISO-8859-1 maps each byte to one char, so raw PDF bytes become a string without decoding
        // errors for the header and content checks.
        String pdf = new String(pdfView.getDocumentBytes(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("file 1001"));
        assertEquals(0, pdfView.getCurrentPage());
        assertEquals(10, pdfView.getSpacing());
        assertTrue(pdfView.isAnnotationRendering());
        assertNotNull(pdfView.getScrollHandle());

        // the server knows no file 999 and answers 404
        Robolectric.buildActivity(PDFViewerActivity.class, new Intent(intent).putExtra("BOOK_ID_ARGUMENT", 999)).setup();
        // The failed download is reported later, so the toast is polled for.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(app.getString(R.string.download_failed_text), ShadowToast.getTextOfLatestToast());
    }
}
