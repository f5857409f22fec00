/*
 * Shows a PDF downloaded over HTTP in a PDFView. onCreate binds the view, reads the file id from
 * the launching intent and calls loadPdf, which reads the saved token and starts a
 * PdfDownloadTask. The task downloads the bytes off the main thread, sending the token as a bearer
 * Authorization header. It hands the bytes, or null on failure, to a PdfLoadCallback on the main
 * thread, where they are either rendered or reported with a toast.
 */
package com.talneto.whitecrow.appilication.ui.pdfviewer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.util.TokenPreferences;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.common.util.IOUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFViewerActivity extends BaseDrawerActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it is read later, in the download callback.
     */
    @BindView(R.id.pdf_view)
    PDFView pdfView;


    /**
     * The token is read on the calling thread and passed as the task's only parameter, while
     * fileId goes in through the constructor. The method returns as soon as the task starts, so
     * the PDF appears later, in the callback.
     */
    private void loadPdf(int fileId){
        TokenPreferences preferences=new TokenPreferences(this);
        String token=preferences.getString("TOKEN");

        PdfDownloadTask task=new PdfDownloadTask(new PdfLoadCallback() {
            @Override
            public void onPdfBytesLoaded(byte[] pdfBytes) {
                // null when the download failed: the user is told instead of shown a blank viewer
                if (pdfBytes == null) {
                    Toast.makeText(PDFViewerActivity.this, R.string.download_failed_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Renders from the first page (index 0) with annotations drawn, a scroll handle,
                // and a spacing of 10 between pages.
                pdfView.fromBytes(pdfBytes)
                        .defaultPage(0)
                        .enableAnnotationRendering(true)
                        .scrollHandle(new DefaultScrollHandle(PDFViewerActivity.this))
                        .spacing(10)
                        .load();
            }
        }, fileId);
        // doInBackground runs on a background thread and onPostExecute on the main thread, so the
        // network call never blocks the UI.
        task.execute(token);

    }


    /**
     * Being a static nested class, it holds no implicit reference to the activity; the callback is
     * its only link back.
     */
    private static class PdfDownloadTask extends AsyncTask<String, Void, byte[]> {
        private PdfLoadCallback callback;
        private int fileId;

        public PdfDownloadTask(PdfLoadCallback callback, int fileId) {
            this.callback = callback;
            this.fileId=fileId;
        }

        @Override
        protected void onPostExecute(byte[] pdfBytes) {
            // Runs on the main thread, so the callback may touch views directly.
            callback.onPdfBytesLoaded(pdfBytes);
            super.onPostExecute(pdfBytes);
        }

        @Override
        protected byte[] doInBackground(String... params) {
            HttpURLConnection connection = null;
            byte[] pdfBytes=null;
            try {
                // fileId goes into the FileId query parameter, e.g. 42 gives ...?FileId=42.
                connection = (HttpURLConnection) new URL("https://api.library.example/api/File/Play?FileId="+ Integer.toString(fileId)).openConnection();
                connection.setDoInput(true);
                // params[0] is the token given to execute, so the header reads "bearer <token>".
                connection.setRequestProperty("Authorization", "bearer " + params[0]);

                InputStream inputStream=connection.getInputStream();

                InputStreamReader reader=new InputStreamReader(inputStream);
                pdfBytes = IOUtils.toByteArray(inputStream);

                // echo whatever is left of the response to standard output
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    data = reader.read();
                    System.out.print(current);

                }


            } catch (Exception e) {
                // Exceptions are only printed, so a failure reaches the callback as a null result.
                e.printStackTrace();
            } finally {
                // connection stays null when building the URL or opening the connection failed.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return pdfBytes;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        // Must run after setContentView so pdf_view exists, and before loadPdf, whose callback
        // uses pdfView.
        ButterKnife.bind(this);

        Intent intent=getIntent();
        // Falls back to -1 when the extra is missing, which puts FileId=-1 in the request.
        int selectedFileId=intent.getIntExtra("BOOK_ID_ARGUMENT", -1);

        // The catch only sees exceptions thrown while the task is built and started; the download
        // and rendering happen later, outside this try.
        try{
            loadPdf(selectedFileId);
        }catch(Exception e){
            // a failed load leaves the viewer empty
        }
    }

    /**
     * Single-method hand-off from the task to the activity; the argument is null when the download
     * failed.
     */
    interface PdfLoadCallback {
        void onPdfBytesLoaded(byte[] pdfBytes);
    }
}
