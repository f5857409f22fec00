/*
 * Lists the user's downloads in a sticky-header RecyclerView and lets each one be removed together
 * with its file. onCreate binds views, sets up the drawer, shows the stored user name and loads
 * all downloads through DownloadQueueTasks, either building a DownloadsStickyAdapter or showing
 * the empty message. While the screen is resumed, a local broadcast receiver reloads and rebuilds
 * the list on each update message; onPause and onDestroy unregister it and stop the adapter's
 * progress. Removal runs from showRemoveDialog through confirmRemoval to deleteDownloadAt, which
 * maps an adapter position to an item inside a section.
 */
package com.talneto.whitecrow.appilication.ui.downloads.stickyheader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.BaseDrawerActivity;
import com.talneto.whitecrow.business.DownloadQueueTasks;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue;
import com.talneto.whitecrow.util.ScreenUtils;
import com.talneto.whitecrow.util.TokenPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class AllDownloadsStickyActivity extends BaseDrawerActivity {
    @BindView(R.id.user_profile_text_view)
    protected TextView userProfileTextView;
    @BindView(R.id.downloads_text_view)
    protected TextView downloadsTextView;
    @BindView(R.id.about_us_text_view)
    protected TextView aboutUsTextView;
    @BindView(R.id.contact_us_text_view)
    protected TextView contactUsTextView;
    @BindView(R.id.home_text_view)
    protected TextView homeTextView;

    @BindView(R.id.user_profile_image_view)
    protected ImageView userProfileImageView;
    @BindView(R.id.downloads_image_view)
    protected ImageView downloadsImageView;
    @BindView(R.id.about_us_image_view)
    protected ImageView aboutUsImageView;
    @BindView(R.id.contact_us_image_view)
    protected ImageView contactUsImageView;
    @BindView(R.id.home_image_view)
    protected ImageView homeImageView;

    @BindView(R.id.all_downloads_recycler_view)
    protected RecyclerView allDownloadsRecyclerView;
    @BindView(R.id.all_downloads_main_title)
    protected TextView allDownloadsMainTitleTextView;

    @BindView(R.id.empty_downloads_text_view)
    protected TextView emptyDownloadsTextView;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;

    private boolean isLoadingDownloads = false;
    private boolean isSelectionMode = false;

    /**
     * Set only by the load in onCreate, and only for a non-empty result; reloads from the receiver
     * do not touch it.
     */
    private List<DownloadQueue> downloadList;
    /**
     * Read once in onCreate for the USER_NAME value passed to setUserName.
     */
    private TokenPreferences sessionPreferences;


    /**
     * The adapter most recently built by this activity. onPause and onDestroy stop progress on
     * that adapter.
     */
    private DownloadsStickyAdapter adapter;

    /**
     * Registered in onResume for the UPDATELISTBROADCAST action; each message, whatever its
     * extras, reloads every download and rebuilds the adapter through populateList.
     */
    private BroadcastReceiver downloadsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("receiver", "Got message: ");
            DownloadQueueTasks.loadAllDownloads(AllDownloadsStickyActivity.this, new OnDownloadsLoadedListener() {
                @Override
                public void onDownloadsLoaded(List<DownloadQueue> downloadQueueList) {
                    Log.i("listTAG", "getAllListener: ");
                    populateList(downloadQueueList);

                }
            });
        }
    };

    /**
     * Called by the dialog's confirm button; the row is removed before the dialog closes.
     */
    private void confirmRemoval(int position, SweetAlertDialog sDialog) {
        deleteDownloadAt(position);
        sDialog.dismiss();
    }

    /**
     * Launches this screen from any context; no extras are passed.
     */
    public static void start(final Context context) {
        final Intent intent = new Intent(context, AllDownloadsStickyActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.back_button_image_view)
    protected void onBackButtonClicked() {
        finish();
    }

    /**
     * A second back target; it behaves exactly like the back button above.
     */
    @OnClick(R.id.back_button_helper_layout)
    protected void onBackButtonHelperLayout() {
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back first closes the drawer when it is open at the END edge, and leaves the screen only
        // when it is not.
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_downloads);
        ButterKnife.bind(this);
        initNavigation(
                this,
                ScreenUtils.getScreenWidth(getWindowManager(), this) / 100,
                homeTextView,
                userProfileTextView,
                downloadsTextView,
                aboutUsTextView,
                contactUsTextView,
                userProfileImageView,
                downloadsImageView,
                aboutUsImageView,
                contactUsImageView,
                homeImageView);

        sessionPreferences = new TokenPreferences(this);
        String userName = sessionPreferences.getString("USER_NAME");
        setUserName(userName);

        // Only a non-null, non-empty result builds the adapter and is kept in downloadList; null
        // or empty shows the empty message and leaves adapter null, so onPause and onDestroy skip
        // stopAllProgress.
        DownloadQueueTasks.loadAllDownloads(this, new OnDownloadsLoadedListener() {
            @Override
            public void onDownloadsLoaded(List<DownloadQueue> downloadQueueList) {
                if (downloadQueueList != null && downloadQueueList.size() > 0) {
                    populateList(downloadQueueList);
                    downloadList = downloadQueueList;
                } else {
                    emptyDownloadsTextView.setVisibility(View.VISIBLE);
                }
            }
        });

//set font
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Vazir-Bold.ttf");
        allDownloadsMainTitleTextView.setTypeface(typeface);
    }

    /**
     * Implemented both by the first load in onCreate and by the receiver's reloads, and passed to
     * DownloadQueueTasks.loadAllDownloads.
     */
    public interface OnDownloadsLoadedListener {
        void onDownloadsLoaded(List<DownloadQueue> downloadQueueList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadsReceiver);
        if (adapter != null)
            adapter.stopAllProgress();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so list updates are handled only while the
        // screen is in front; progress on the current adapter stops as well.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadsReceiver);
        if (adapter != null)
            adapter.stopAllProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadsReceiver, new IntentFilter("UPDATELISTBROADCAST"));
    }

    private void populateList(List<DownloadQueue> downloadQueueList) {
        // A new adapter replaces the old one on every call, so the adapter field refers to the
        // list on screen.
        adapter = new DownloadsStickyAdapter(this);
        adapter.setQueues(downloadQueueList);
        // This manager only supplies the orientation for the divider; the RecyclerView is laid out
        // by the StickyHeaderLayoutManager below.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        DividerItemDecoration divider = new DividerItemDecoration(allDownloadsRecyclerView.getContext(),
                manager.getOrientation());
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_item_decoration_line));

        // The check keeps repeated rebuilds from stacking one more divider per call.
        if (allDownloadsRecyclerView.getItemDecorationCount() == 0)
            allDownloadsRecyclerView.addItemDecoration(divider);
        StickyHeaderLayoutManager stickyHeaderLayoutManager = new StickyHeaderLayoutManager();
        allDownloadsRecyclerView.setLayoutManager(stickyHeaderLayoutManager);
        allDownloadsRecyclerView.setAdapter(adapter);
    }

    private void deleteDownloadAt(int position) {
        // Reads the sections from adapter, so populateList must have run before this is called.
        ArrayList<DownloadsStickyAdapter.Section> sectionArrayList = adapter.getSections();
        int sectionIndex = 0;
        String path = null;
        DownloadQueue downloadQueue;
        // walk through the sections, two positions per section are not items, to find the clicked download
        while (true) {
            // Example with sections of 3 and 4 items and position 8: 8-2 leaves 6, more than 3, so
            // 3 is subtracted and the walk moves to section 1 with 3; 3-2 leaves 1, within 4, so
            // item 1 of section 1 is chosen. Running out of sections leaves downloadQueue null,
            // and nothing is deleted.
            if (sectionIndex >= sectionArrayList.size()) {
                downloadQueue = null;
                sectionIndex = 0;
                break;
            }
            position = position - 2;
            if (position <= sectionArrayList.get(sectionIndex).getItems().size()) {
                downloadQueue = sectionArrayList.get(sectionIndex).getItems().get(position);
                break;
            }
            position = position - sectionArrayList.get(sectionIndex).getItems().size();
            sectionIndex++;
        }
        if (downloadQueue != null) {
            // The stored record goes first, then the row in the adapter, then the file on disk.
            DownloadQueueTasks.deleteDownload(this, downloadQueue);

            // After the walk, sectionIndex and position identify the item inside its section,
            // which is the form deleteItem takes.
            adapter.deleteItem(sectionIndex, position);

            // The file extension depends on the file type: 2 uses .mp4, 3 .mp3 and 4 .wav. Any
            // other type leaves path null, and no file is touched.
            switch (downloadQueue.getFileType()) {
                case 2:
                    path = downloadQueue.getDownloadPath() + ".mp4";
                    break;
                case 3:
                    path = downloadQueue.getDownloadPath() + ".mp3";
                    break;
                case 4:
                    path = downloadQueue.getDownloadPath() + ".wav";
                    break;
            }

            if (path != null) {
                File fileForDelete = new File(path);
                if (fileForDelete.exists()) {
                    // The result of delete is only logged; deleteOnExit also schedules removal at
                    // normal VM exit if the file is still there then.
                    boolean deleted = fileForDelete.delete();
                    fileForDelete.deleteOnExit();
                    Log.i("ITEM_DELETED", "removeFromDownloads: " + String.valueOf(deleted));
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting the download at an adapter position: confirm runs
     * confirmRemoval with the same position, and cancel shows a short toast and dismisses the
     * dialog.
     */
    public void showRemoveDialog(int position) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.remove_text))
                .setCancelText("خیر")
                .setConfirmText("بله")
                .setConfirmClickListener(sDialog -> this.confirmRemoval(position, sDialog))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        Toast.makeText(AllDownloadsStickyActivity.this, "on cancel clicked", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .show();

    }
}
