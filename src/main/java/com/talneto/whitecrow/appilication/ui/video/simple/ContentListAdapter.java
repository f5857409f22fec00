package com.talneto.whitecrow.appilication.ui.video.simple;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.view.bookcontentview.BookContentView;
import com.talneto.whitecrow.business.model.Content;
import com.talneto.whitecrow.business.model.ContentModel;
import com.talneto.whitecrow.util.NetworkUtil;
import com.talneto.whitecrow.util.TextFormatter;

import java.util.List;

/**
 * This class is the adapter for displaying video recycler view that contains lasts videos
 */
public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context context;
  private List<Content> contents;
  /**
   * -1 highlights no row, as does any position outside the list.
   */
  private int selectedPosition = -1;
  private VideoViewModel viewModel;
  List<ContentModel> contentModels;

  /**
   * This method is the constructor of this class
   *
   * @param context the context of the class that calls this constructor
   * @param lastMediaContents last videos that should be displayed
   * @param selectedPosition selected position of video recycler view
   */
  public ContentListAdapter(Context context, List<Content> lastMediaContents, int selectedPosition) {
    this.context = context;
    this.contents = lastMediaContents;
    this.selectedPosition = selectedPosition;
    // The context must be a VideoActivity or the cast throws. Scoping the view model to the
    // activity shares selectedContent with it.
    viewModel = ViewModelProviders.of((VideoActivity) context).get(VideoViewModel.class);
  }

  /**
   * This method selects video item that is being played
   *
   * @param position selected position of video item that is being stored to be used in giving
   * background color
   */
  private void selectItem(int position, View view) {
    // With no network a tap does nothing, and the selection and highlight stay as they were.
    if (NetworkUtil.isNetworkAvailable(context)) {
      //calls playWithTokenCheck method in activity to play video
      ((VideoActivity) context).playWithTokenCheck(contents.get(position).getId(), position);
      viewModel.selectedContent.setValue(contents.get(position));
      // The stored position changes only after playback has been requested for it.
      selectedPosition = position;
      // Every row is rebound, so the previously selected one loses its highlight.
      notifyDataSetChanged();
    }
  }

  public void clearSelection() {
    selectedPosition = -1;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.contents.size();
  }

  public ContentViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
    return new ContentViewHolder(new BookContentView(context, contentModels));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindContentViewHolder((ContentViewHolder) holder, position);
  }

  public void bindContentViewHolder(ContentViewHolder holder, int position) {

    //set background to show that this is the selected item and video is playing
    if (this.selectedPosition == position) {
      // Both branches set a background because holders are recycled. Otherwise a reused row could
      // keep the gray highlight.
      holder.contentView.getRootLayout().setBackground(context.getResources().getDrawable(R.color.gray_btn_bg_color));
    } else {
      holder.contentView.getRootLayout().setBackground(context.getResources().getDrawable(R.color.pure_white));
    }
    //set text to like view of video
    Typeface face =
            Typeface.createFromAsset(context.getAssets(),
                    "fonts/Vazir-Bold.ttf");
    holder.contentView.getContentTextView().setTypeface(face);
    try {
      String title = contents.get(position).getTitle();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    holder.contentView.getContentTextView().setText(TextFormatter.format(contents.get(position).getTitle()));
    // Types 3 and 4 share the audio icon. Any other value leaves whatever icon the recycled view
    // already showed.
    switch (contents.get(position).getFileType()) {
      case 2:
        holder.contentView.getIconImageView().setImageResource(R.drawable.ic_clapperboard_icon);
        break;
      case 3:
        holder.contentView.getIconImageView().setImageResource(R.drawable.audio_file_icon);
        break;
      case 4:
        holder.contentView.getIconImageView().setImageResource(R.drawable.audio_file_icon);
        break;
    }
    // The listener captures the position as of this bind, so rows must be rebound after items
    // move.
    holder.contentView.setOnClickListener(v -> selectItem(position, v));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createContentViewHolder(parent, viewType);
  }

  public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    BookContentView contentView;

    ContentViewHolder(BookContentView itemView) {
      super(itemView);
      contentView = itemView;
    }

    @Override
    public void onClick(View v) {
      selectedPosition = getAdapterPosition();
      //update adapter to draw update selected item of adapter background
      ContentListAdapter.this.notifyItemChanged(selectedPosition);
    }
  }
}
