// Stand-in for org.zakariya.stickyheaders' SectioningAdapter, written for this project (the library
// is not served by any registry here): each section is laid out as a ghost header row and a header
// row (when it has a header), then its item rows. Footers are not laid out. The rows per section
// are counted once, then kept up to date by the notify calls, as RecyclerView needs.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    private static final int TYPE_GHOST_HEADER = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GhostHeaderViewHolder extends ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private List<Integer> sectionRows;

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return null;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return null;
    }

    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return new GhostHeaderViewHolder(new View(parent.getContext()));
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex,
                                     int itemUserType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex,
                                       int headerUserType) {
    }

    /**
     * Only notifySectionRemoved, notifySectionItemRemoved and notifyAllSectionsDataSetChanged keep
     * these counts current here; the real adapter also has notify methods for inserted and changed
     * sections and items.
     */
    private List<Integer> sectionRows() {
        if (sectionRows == null) {
            sectionRows = new ArrayList<>();
            for (int s = 0; s < getNumberOfSections(); s++) {
                sectionRows.add(headerRows(s) + getNumberOfItemsInSection(s));
            }
        }
        return sectionRows;
    }

    private int headerRows(int sectionIndex) {
        return doesSectionHaveHeader(sectionIndex) ? 2 : 0;
    }

    private int sectionStart(int sectionIndex) {
        int position = 0;
        for (int s = 0; s < sectionIndex; s++) {
            position += sectionRows().get(s);
        }
        return position;
    }

    public int getSectionForAdapterPosition(int adapterPosition) {
        int position = adapterPosition;
        for (int s = 0; position >= 0 && s < sectionRows().size(); s++) {
            position -= sectionRows().get(s);
            if (position < 0) {
                return s;
            }
        }
        return -1;
    }

    public int getPositionOfItemInSection(int sectionIndex, int adapterPosition) {
        return adapterPosition - sectionStart(sectionIndex) - headerRows(sectionIndex);
    }

    public void notifyAllSectionsDataSetChanged() {
        sectionRows = null;
        notifyDataSetChanged();
    }

    public void notifySectionRemoved(int sectionIndex) {
        int start = sectionStart(sectionIndex);
        notifyItemRangeRemoved(start, sectionRows().remove(sectionIndex));
    }

    public void notifySectionItemRemoved(int sectionIndex, int itemIndex) {
        int position = sectionStart(sectionIndex) + headerRows(sectionIndex) + itemIndex;
        sectionRows().set(sectionIndex, sectionRows().get(sectionIndex) - 1);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int rows : sectionRows()) {
            count += rows;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForAdapterPosition(position);
        int offset = position - sectionStart(section);
        if (offset < headerRows(section)) {
            return offset == 0 ? TYPE_GHOST_HEADER : TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GHOST_HEADER:
                return onCreateGhostHeaderViewHolder(parent);
            case TYPE_HEADER:
                // The header user type is always 0 here; the real adapter takes it from
                // getSectionHeaderUserType.
                return onCreateHeaderViewHolder(parent, 0);
            default:
                // Likewise the item user type is always 0, where the real adapter asks
                // getSectionItemUserType.
                return onCreateItemViewHolder(parent, 0);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int section = getSectionForAdapterPosition(position);
        // Ghost header rows get no bind call here, while the real adapter passes them to
        // onBindGhostHeaderViewHolder.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, section, 0);
                break;
            case TYPE_ITEM:
                onBindItemViewHolder((ItemViewHolder) holder, section,
                        getPositionOfItemInSection(section, position), 0);
                break;
        }
    }
}
