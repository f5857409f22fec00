/*
 * Lists a book's files in a RecyclerView, one row per file, and routes each tap by the file's
 * type. Type 1 opens PDFViewerActivity with the file id. Types 2, 3 and 4 open VideoActivity with
 * the same extras apart from FILE_TYPE. onCreateViewHolder serializes the whole file list to JSON
 * in otherVideosJson, and every player launch attaches it, so the player receives all of the
 * book's files together with the tapped position.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.pdfviewer.PDFViewerActivity;
import com.talneto.whitecrow.appilication.ui.video.simple.VideoActivity;
import com.talneto.whitecrow.appilication.view.bookcontentview.BookContentView;
import com.talneto.whitecrow.business.model.BookContentModel;
import com.talneto.whitecrow.business.model.Content;
import com.talneto.whitecrow.business.model.ContentModel;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.TextFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BookContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Handed to each BookContentView created in onCreateViewHolder.
     */
    List<ContentModel> contents;
    /**
     * Source of every row: the count, titles, file types and ids are all read from
     * bookContent.getFiles() by adapter position, so the list must not change without a
     * RecyclerView notify call.
     */
    private BookContentModel bookContent;
    /**
     * bookTitle, imageUrl and bookId are passed unchanged to the player as BOOK_TITLE, IMAGE_URL
     * and BOOK_ID_INTENT_TAG.
     */
    private String bookTitle;
    private String imageUrl;
    private int bookId;
    /**
     * JSON of all files as a List<Content>, set in onCreateViewHolder; taps come only from rows
     * that already exist, so it has been set by the time a launch method reads it.
     */
    private String otherVideosJson;

    /**
     * Keeps the typed BookContentView so binding can reach its text and icon views without casting
     * itemView.
     */
    private class BookContentHolder extends RecyclerView.ViewHolder {

        private BookContentView contentView;

        BookContentHolder(BookContentView itemView) {
            super(itemView);
            contentView = itemView;
        }
    }

    public BookContentAdapter(BookContentModel bookContent, Context context, String bookTitle, String imageUrl, int bookId) {

        this.context = context;
        this.bookContent = bookContent;
        this.bookTitle = bookTitle;
        this.imageUrl = imageUrl;
        this.bookId = bookId;
    }

    /**
     * Starts VideoActivity with FILE_TYPE 2; POSITION is the adapter position, which is also the
     * file's index in the list serialized into otherVideosJson, since both come from getFiles().
     */
    private void launchVideo(int position, View v) {
        Intent newIntent = new Intent(context, VideoActivity.class);
        newIntent.putExtra("VIDEO_ID_ARGUMENT", bookContent.getFiles().get(position).getId());
        newIntent.putExtra("VIDEO_TITLE", bookContent.getFiles().get(position).getTitle());
        newIntent.putExtra("BOOK_TITLE", bookTitle);
        newIntent.putExtra("IMAGE_URL", imageUrl);
        newIntent.putExtra("BOOK_ID_INTENT_TAG", bookId);
        newIntent.putExtra("FILE_TYPE", 2);
        newIntent.putExtra("POSITION", position);
        newIntent.putExtra("OTHER_VIDEOS_INTENT_TAG", otherVideosJson);
        context.startActivity(newIntent);
    }

    /**
     * Binds type 4 rows; the click goes through launchWavAudio, which sends FILE_TYPE 4.
     */
    private void bindWavAudioItem(final BookContentHolder holder, int position) {
        holder.contentView.getIconImageView().setImageResource(R.drawable.audio_file_icon);
        holder.contentView.setOnClickListener(v -> launchWavAudio(position, v));
    }

    /**
     * Same extras as launchVideo, but with FILE_TYPE 3.
     */
    private void launchMp3Audio(int position, View v) {
        Intent newIntent = new Intent(context, VideoActivity.class);
        newIntent.putExtra("VIDEO_ID_ARGUMENT", bookContent.getFiles().get(position).getId());
        newIntent.putExtra("VIDEO_TITLE", bookContent.getFiles().get(position).getTitle());
        newIntent.putExtra("BOOK_TITLE", bookTitle);
        newIntent.putExtra("IMAGE_URL", imageUrl);
        newIntent.putExtra("BOOK_ID_INTENT_TAG", bookId);
        newIntent.putExtra("FILE_TYPE", 3);
        newIntent.putExtra("POSITION", position);
        newIntent.putExtra("OTHER_VIDEOS_INTENT_TAG", otherVideosJson);
        context.startActivity(newIntent);
    }

    /**
     * Binds type 3 rows; the click goes through launchMp3Audio, which sends FILE_TYPE 3.
     */
    private void bindMp3AudioItem(final BookContentHolder holder, int position) {
        holder.contentView.getIconImageView().setImageResource(R.drawable.audio_file_icon);
        holder.contentView.setOnClickListener(v -> launchMp3Audio(position, v));
    }

    /**
     * Same extras as launchVideo, but with FILE_TYPE 4.
     */
    private void launchWavAudio(int position, View v) {
        Intent newIntent = new Intent(context, VideoActivity.class);
        newIntent.putExtra("VIDEO_ID_ARGUMENT", bookContent.getFiles().get(position).getId());
        newIntent.putExtra("VIDEO_TITLE", bookContent.getFiles().get(position).getTitle());
        newIntent.putExtra("BOOK_TITLE", bookTitle);
        newIntent.putExtra("IMAGE_URL", imageUrl);
        newIntent.putExtra("BOOK_ID_INTENT_TAG", bookId);
        newIntent.putExtra("FILE_TYPE", 4);
        newIntent.putExtra("POSITION", position);
        newIntent.putExtra("OTHER_VIDEOS_INTENT_TAG", otherVideosJson);
        context.startActivity(newIntent);
    }

    /**
     * Binds type 2 rows; the listener captures the position at bind time, so it stays correct only
     * while rows are rebound after any list change.
     */
    private void bindVideoItem(final BookContentHolder holder, int position) {
        holder.contentView.getIconImageView().setImageResource(R.drawable.ic_clapperboard_icon);
        holder.contentView.setOnClickListener(v -> launchVideo(position, v));
    }

    /**
     * Connectivity is checked at tap time here, not at bind time; with no network the tap does
     * nothing and shows no message.
     */
    private void requestPdfOpen(int position, View v) {

        if (NetworkUtil.isNetworkAvailable(context)) {
            openPdf(position);
        }
    }

    /**
     * PDFViewerActivity receives only the file's id, under BOOK_ID_ARGUMENT; no title or position
     * is passed.
     */
    private void openPdf(int position) {
        Intent newIntent = new Intent(context, PDFViewerActivity.class);
        newIntent.putExtra("BOOK_ID_ARGUMENT", bookContent.getFiles().get(position).getId());
        context.startActivity(newIntent);
    }

    @Override
    public int getItemCount() {
        // One row per file; getFiles() must be non-null whenever the RecyclerView asks for the
        // count.
        return bookContent.getFiles().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookContentHolder bookContentHolder = (BookContentHolder) holder;

        // The font is loaded from assets on every bind and is applied before the text is set.
        Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Bold.ttf");

        bookContentHolder.contentView.getContentTextView().setTypeface(boldTypeface);

        String title = bookContent.getFiles().get(position).getTitle();

        // The formatted title replaces the raw one, and only the formatted title is shown.
        title = TextFormatter.format(title);

        bookContentHolder.contentView.getContentTextView().setText(title);

        // Type 1 (PDF) always gets its icon and listener and checks the network on tap. Types 2–4
        // are bound only if a network is available at bind time. Any other type gets a title but
        // no icon or listener. A recycled row's icon and listener are cleared first.
        bookContentHolder.contentView.getIconImageView().setImageDrawable(null);
        bookContentHolder.contentView.setOnClickListener(null);
        switch (bookContent.getFiles().get(position).getFileType()) {

            case 1:

                bookContentHolder.contentView.getIconImageView().setImageResource(R.drawable.ic_pdf_icon);
                bookContentHolder.contentView.setOnClickListener(v -> requestPdfOpen(position, v));
                break;

            case 2:

                // The check runs at bind time, so a row bound while offline keeps no icon or
                // listener until it is rebound.
                if (NetworkUtil.isNetworkAvailable(context)) {

                    bindVideoItem(bookContentHolder, position);
                }
                break;

            case 3:

                if (NetworkUtil.isNetworkAvailable(context)) {

                    bindMp3AudioItem(bookContentHolder, position);
                }
                break;

            case 4:

                if (NetworkUtil.isNetworkAvailable(context)) {

                    bindWavAudioItem(bookContentHolder, position);
                }
                break;

            default:

                break;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // placeholder entries, not used further
        List<String> placeholderItems = new ArrayList<>();


        // The anonymous TypeToken subclass captures the generic List<Content> type, so Gson
        // serializes the elements as Content.
        Type type = new TypeToken<List<Content>>() {
        }.getType();

        // The files are copied into a new list and serialized again on each onCreateViewHolder
        // call, so otherVideosJson reflects getFiles() as it was when the latest holder was
        // created.
        List<Content> files = new LinkedList<>();
        files.addAll(this.bookContent.getFiles());

        otherVideosJson = new Gson().toJson(files, type);


        placeholderItems.add("dfgdfg");
        placeholderItems.add("dfgdfg");
        placeholderItems.add("dfgdfg");
        placeholderItems.add("dfgdfg");
        placeholderItems.add("dfgdfg");
        placeholderItems.add("dfgdfg");
        placeholderItems.add("dfgdfg");

        // Each row view is built in code from context rather than inflated from parent; viewType
        // is ignored, so all rows share one holder type.
        BookContentView contentView = new BookContentView(context, this.contents);
        return new BookContentHolder(contentView);
    }
}
