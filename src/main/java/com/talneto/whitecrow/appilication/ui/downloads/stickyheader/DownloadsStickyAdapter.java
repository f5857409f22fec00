/*
 * Shows the download queue as a sticky-header list, with one section for each run of neighbouring
 * queue entries that share a book id; setQueues builds these sections from a flat list. Each
 * header takes its title and image from the first entry of its section. Each row's look depends on
 * the entry's in-progress and downloaded flags. Tapping a row's cancel icon handles the entry in
 * one of two ways: a pending or running entry is removed from the sections, the queue list and
 * storage, and this may start the next download; a finished entry is passed to the hosting
 * activity's remove dialog. Every bound row view is remembered so that stopAllProgress can cancel
 * their progress.
 */
package com.talneto.whitecrow.appilication.ui.downloads.stickyheader;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.video.offlinevideo.OfflineVideoActivity;
import com.talneto.whitecrow.appilication.ui.video.simple.VideoActivity;
import com.talneto.whitecrow.appilication.view.DownloadItemView;
import com.talneto.whitecrow.business.DownloadManagerHelper;
import com.talneto.whitecrow.business.DownloadQueueTasks;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue;
import com.talneto.whitecrow.util.TextFormatter;

import org.zakariya.stickyheaders.SectioningAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadsStickyAdapter extends SectioningAdapter {

    /**
     * Used to inflate views, start activities, reach the download service and read assets. The
     * cancel path casts it to AllDownloadsStickyActivity for finished rows, so the adapter must be
     * created with that activity.
     */
    private Context context;
    /**
     * Rebuilt by setQueues. Each section holds at least one entry, because setQueues adds an entry
     * to every section it creates and deleteItem drops a section once it is empty. The header
     * binding relies on this when it reads item 0.
     */
    private ArrayList<Section> sections;
    /**
     * Handed to each DownloadItemView that createItemViewHolder builds.
     */
    private List<DownloadQueue> downloadQueues;
    /**
     * The same list object last passed to setQueues, not a copy, so a cancelled entry is removed
     * from the caller's list directly.
     */
    private List<DownloadQueue> queueList;
    private Locale locale = Locale.getDefault();
    /**
     * Gets the row view from every call to onBindItemViewHolder, one entry per bind, so a view
     * that is bound again appears more than once.
     */
    private List<DownloadItemView> itemViews;


    public DownloadsStickyAdapter(Context context) {
        this.context = context;
        this.sections = new ArrayList<>();
        itemViews = new ArrayList<>();
    }

    /**
     * Starts OfflineVideoActivity for a finished entry, passing its video id and file type as
     * intent extras.
     */
    private void openOfflineVideo(DownloadQueue downloadQueue, View view) {
        Intent intent = new Intent(context, OfflineVideoActivity.class);
        intent.putExtra("VIDEO_ID_ARGUMENT", downloadQueue.getVideoId());
        intent.putExtra("FILE_TYPE", downloadQueue.getFileType());
        context.startActivity(intent);
    }

    /**
     * One sticky group: the neighbouring queue entries that share bookId, kept in the order
     * setQueues met them.
     */
    public class Section {

        ArrayList<DownloadQueue> items = new ArrayList<>();
        int bookId;

        public ArrayList<DownloadQueue> getItems() {
            return items;
        }
    }

    /**
     * Inflates the header layout; the three ids looked up in SectionHeaderViewHolder must exist in
     * it.
     */
    public SectionHeaderViewHolder createSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticky_item_header_view_holder, parent, false);
        return new SectionHeaderViewHolder(v);
    }

    /**
     * Each row is a DownloadItemView built in code rather than inflated from a layout, and it is
     * given the context and the downloadQueues list.
     */
    public DownloadItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        List<String> strings = new ArrayList<>();
        strings.add("dfgdfg");
        strings.add("dfgdfg");
        strings.add("dfgdfg");
        strings.add("dfgdfg");
        strings.add("dfgdfg");
        strings.add("dfgdfg");
        strings.add("dfgdfg");
        DownloadItemView downloadItemView = new DownloadItemView(context, downloadQueues);
        return new DownloadItemViewHolder(downloadItemView);
    }

    // Empty placeholder view used as the ghost header
    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View ghostView = new View(parent.getContext());
        ghostView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectioningAdapter.GhostHeaderViewHolder(ghostView);
    }

    /**
     * Holds the title, cover image and count views of a header so that binding does not look them
     * up again.
     */
    public class SectionHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView titleTextView;
        ImageView imageView;
        TextView countTextView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.book_title_text_view);
            imageView = itemView.findViewById(R.id.book_image_view);
            countTextView = itemView.findViewById(R.id.number_of_dowmloaded_items);
        }
    }

    /**
     * The cancel listener is set once per holder. It finds its entry at click time from the
     * holder's current adapter position, so it still points at the right entry after the view is
     * rebound to another one.
     */
    public class DownloadItemViewHolder extends SectioningAdapter.ItemViewHolder {
        public DownloadItemView itemView;

        public DownloadItemViewHolder(DownloadItemView v) {
            super(v);
            itemView = v;
            itemView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = DownloadItemViewHolder.this.getAdapterPosition();
                    // The adapter position is turned into a section index and then into an index
                    // inside that section through SectioningAdapter's lookups, because rows are
                    // stored per section.
                    int sectionIndex = DownloadsStickyAdapter.this.getSectionForAdapterPosition(adapterPosition);
                    int itemIndex = DownloadsStickyAdapter.this.getPositionOfItemInSection(sectionIndex, adapterPosition);
                    // Only entries not yet downloaded are deleted here. Finished ones go to the
                    // activity's remove dialog with the raw adapter position.
                    if (sections.get(sectionIndex).getItems().get(itemIndex).getIsDownloaded() == 0) {
                        // The entry leaves the sections before the asynchronous work below starts,
                        // so the list updates at once.
                        deleteItem(sectionIndex, itemIndex);
                        // The task and the entry are read from the view right after deleteItem;
                        // this entry is the one later removed from queueList and storage.
                        DownloadItemView.ProgressTask progressAsyncTask = itemView.getProgressAsyncTask();
                        DownloadQueue download = itemView.getDownload();
                        DownloadQueueTasks.loadDownloadingQueue(context, new VideoActivity.DownloadQueueListener() {
                            @Override
                            public void onQueueReady(DownloadQueue downloadQueue) {
                                // The check uses the cancelled entry as it was captured at click
                                // time. Only if that entry was the running download is the current
                                // DownloadManager job removed and the next pending entry started;
                                // the job is found by the reference on the loaded downloading
                                // queue.
                                if (download.getInProgress() == 1) {
                                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                    downloadManager.remove(downloadQueue.getDownloadReference());
                                    DownloadQueueTasks.loadNextUndownloaded(context, new VideoActivity.QueueLookupCallback() {
                                        @Override
                                        public void onQueueFound(DownloadQueue nextDownloadQueue) {
                                            // A null result means no pending entry is left, so
                                            // nothing is enqueued and the list is not reloaded on
                                            // this path.
                                            if (nextDownloadQueue != null) {
                                                Uri uri = Uri.parse(nextDownloadQueue.getDownloadUrl());
                                                // The next entry is handed to the system
                                                // DownloadManager and then marked as started in the
                                                // queue store. Only after that finishes are all
                                                // downloads reloaded and the sections rebuilt
                                                // through setQueues.
                                                DownloadManagerHelper.enqueueDownload(context, uri, nextDownloadQueue.getDownloadId(), nextDownloadQueue.getVideoId(), nextDownloadQueue.getFileType());
                                                DownloadQueueTasks.startNextDownload(context, nextDownloadQueue.getDownloadId(), new VideoActivity.CompletionCallback() {
                                                    @Override
                                                    public void onFinished() {
                                                        DownloadQueueTasks.loadAllDownloads(context, new AllDownloadsStickyActivity.OnDownloadsLoadedListener() {
                                                            @Override
                                                            public void onDownloadsLoaded(List<DownloadQueue> downloadQueueList) {
                                                                setQueues(downloadQueueList);
                                                                DownloadsStickyAdapter.this.notifyAllSectionsDataSetChanged();
                                                            }

                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    });

                                }
                            }
                        });
                        // These lines run right away, without waiting for the callbacks above.
                        // List.remove uses equals, so the first element equal to the entry is
                        // dropped from queueList; the entry is then deleted from storage.
                        queueList.remove(download);
                        DownloadQueueTasks.deleteDownload(context, download);
                        // A row that never got a progress task has nothing to stop.
                        if (progressAsyncTask == null) return;
                        // The task is told to stop in two ways: its keep-running flag is cleared
                        // and it is cancelled with interruption allowed.
                        progressAsyncTask.setKeepRunning(false);
                        progressAsyncTask.cancel(true);
                    } else {

                        ((AllDownloadsStickyActivity) context).showRemoveDialog(adapterPosition);
                    }

                }
            });
        }

    }

    @Override
    public SectionHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int sectionViewType) {
        return createSectionHeaderViewHolder(parent, sectionViewType);
    }

    @Override
    public DownloadItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return createItemViewHolder(parent, itemViewType);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindHeaderViewHolder(HeaderViewHolder sectionViewHolder, int sectionIndex, int numItemsInSection) {
        SectionHeaderViewHolder vh = (SectionHeaderViewHolder) sectionViewHolder;
        // Title and image come from item 0, which always exists because sections are never empty.
        vh.titleTextView.setText(sections.get(sectionIndex).getItems().get(0).getBookTitle());
        byte[] byteArray = sections.get(sectionIndex).getItems().get(0).getImage();
        int numberOfDownloadedItems = sections.get(sectionIndex).getItems().size();
        // The count is the number of entries in the section, whatever their status. It is appended
        // to a localized label after passing through TextFormatter.format.
        vh.countTextView.setText(context.getResources().getText(R.string.number_of_downloaded_items) + TextFormatter.format(Integer.toString(numberOfDownloadedItems)));
        // Any decode failure, including a null image array, is swallowed. The header then shows
        // no image rather than the one the recycled view had.
        try {
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            vh.imageView.setImageBitmap(bmp);
        } catch (Exception e) {
            vh.imageView.setImageDrawable(null);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex,
                  int sectionItemIndex, int itemIndex) {
        // The entry's flags drive the binding. inProgress 1 with isDownloaded 0 means running,
        // both 0 means pending, and isDownloaded 1 means completed. Any other combination leaves
        // the status views as the recycled view had them.
        DownloadItemViewHolder vh = (DownloadItemViewHolder) viewHolder;
        DownloadQueue item = sections.get(sectionIndex).getItems().get(sectionItemIndex);
        vh.itemView.getDownloadIdTextView().setText(Integer.toString(item.getDownloadId()));
        // The font is loaded from assets again on each bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Bold.ttf");
        vh.itemView.getContentTextView().setTypeface(typeface);
        // Types 3 and 4 get the audio icon and type 2 gets the clapperboard. Any other type keeps
        // whatever icon the recycled view showed.
        switch (item.getFileType()) {
            case 3:
            case 4:
                vh.itemView.getIconImageView().setImageResource(R.drawable.audio_file_icon);
                break;
            case 2:
                vh.itemView.getIconImageView().setImageResource(R.drawable.ic_clapperboard_icon);
                break;
        }
        // A running entry is bound with the flag true and its indeterminate bar is hidden. A
        // pending entry, below, is bound with false and its circular progress and percentage text
        // are hidden.
        if (item.getInProgress() == 1 && item.getIsDownloaded() == 0) {
            vh.itemView.bindDownload(item, true, R.color.purple_clapper_board);
            vh.itemView.getStatusTextView().setText("in_progress");
            vh.itemView.getIndeterminateProgressBar().setVisibility(View.INVISIBLE);
            Log.i("TAG", "onBindItemViewHolder: ");
        }
        // The content text is set for every entry, whatever branch runs around it.
        vh.itemView.getContentTextView().setText(TextFormatter.format(item.getContentTitle()));
        if (item.getInProgress() == 0 && item.getIsDownloaded() == 0) {
            vh.itemView.bindDownload(item, false, R.color.purple_clapper_board);
            vh.itemView.getStatusTextView().setText("pending");
            vh.itemView.getCircleProgressBar().setVisibility(View.INVISIBLE);
            vh.itemView.getProgressTextView().setVisibility(View.INVISIBLE);
        }
        if (item.getIsDownloaded() == 1) {
            vh.itemView.getStatusTextView().setText("completed");
            vh.itemView.getCircleProgressBar().setVisibility(View.INVISIBLE);
            vh.itemView.getProgressTextView().setVisibility(View.INVISIBLE);
            vh.itemView.getIndeterminateProgressBar().setVisibility(View.INVISIBLE);
            // Only completed rows get a click listener here; it opens the offline player. Other
            // rows drop one a recycled view may still hold.
            vh.itemView.setOnClickListener((view) -> {
                openOfflineVideo(item, view);
            });
            // A completed row stops any progress task still attached to the recycled view, since
            // no more progress is expected.
            if (vh.itemView.getProgressAsyncTask() != null) {
                vh.itemView.getProgressAsyncTask().setKeepRunning(false);
                vh.itemView.getProgressAsyncTask().cancel(true);

            }
        } else {
            vh.itemView.setOnClickListener(null);
        }
        // Added on every bind, including rebinds of the same view.
        itemViews.add(vh.itemView);
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Every section has a header and no section has a footer, so a section's rows come
        // straight after its header.
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        sections.get(sectionIndex).items.size();
        return sections.get(sectionIndex).items.size();
    }

    /**
     * Grouping only joins neighbours. For example, book ids 5, 5, 7, 5 give three sections holding
     * 2, 1 and 1 entries. An empty list gives no sections. The whole list is redrawn at the end.
     */
    public void setQueues(List<DownloadQueue> downloadQueues) {
        queueList = downloadQueues;
        sections.clear();
        // -1 marks that no book has been seen yet. A first run of entries whose book id is -1
        // matches it, so no section is made for them and the null check below skips them.
        int currentBook = -1;
        Section currentSection = null;
        // Queues are grouped into one section per consecutive book id
        for (DownloadQueue queue : downloadQueues) {
            if (queue.getBookId() != currentBook) {
                if (currentSection != null) {
                    sections.add(currentSection);
                }
                currentSection = new Section();
                currentSection.bookId = queue.getBookId();
                currentBook = currentSection.bookId;
            }

            if (currentSection != null) {
                currentSection.items.add(queue);
            }
        }
        // The last open section is added only after the loop, since no later book id closes it.
        if (currentSection != null) {
            sections.add(currentSection);
        }
        this.notifyAllSectionsDataSetChanged();
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    /**
     * The indices must be valid, because List.remove throws when they are out of range. For
     * example, deleting the only entry of section 2 out of 4 calls removeSection(2), which sends
     * the section removal, and nothing more is sent here. Deleting one of three entries sends only
     * that item's removal.
     */
    public void deleteItem(int sectionIndex, int itemIndex) {
        Log.d("TAG", "onDeleteItem() called with: sectionIndex = [" + sectionIndex + "], itemIndex = [" + itemIndex + "]");

        Section section = sections.get(sectionIndex);
        section.items.remove(itemIndex);
        if (section.getItems().size() == 0) {

            removeSection(sectionIndex);
        }
        int numSections = sections.size();
        int numItems = section.getItems().size();
        // When the list became empty, removeSection already refreshed everything, so nothing more
        // is sent.
        if (sections.size() != 0) {

            // An emptied section was already removed as a whole by removeSection, so only a removed
            // item of a section that is kept is notified.
            if (section.getItems().size() == 0) {
                Log.i("TAG", "onDeleteItem: ");
            } else {

                notifySectionItemRemoved(sectionIndex, itemIndex);
            }
        }
    }

    /**
     * sectionIndex must be valid before removal. An emptied list takes the
     * notifyAllSectionsDataSetChanged path instead of notifySectionRemoved.
     */
    void removeSection(int sectionIndex) {
        Log.d("TAG", "onDeleteSection() called with: sectionIndex = [" + sectionIndex + "]");
        sections.remove(sectionIndex);

        if (sections.size() != 0) {
            notifySectionRemoved(sectionIndex);
        } else {
            notifyAllSectionsDataSetChanged();
        }
    }

    /**
     * Calls cancelProgress once for each recorded bind, so a view that was bound several times is
     * cancelled several times.
     */
    public void stopAllProgress() {
        for (DownloadItemView vh : itemViews) {
            vh.cancelProgress();
        }
    }
}
