/*
 * Feeds a RecyclerView whose first row is a grade chooser and whose later rows each show one book
 * series. Row 0 is a ChooseGradeView built from allStudyFields, and row n shows series n-1 of
 * seriesList. The series list, the study field id and the student's field index are set through
 * setters and read only when a row is bound. Rows already on screen change only after refresh
 * calls notifyDataSetChanged.
 */
package com.talneto.whitecrow.appilication.ui.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talneto.whitecrow.appilication.view.ChooseGradeView;
import com.talneto.whitecrow.appilication.view.bookviewgroup.BookViewGroup;
import com.talneto.whitecrow.business.model.AllStudyFields;
import com.talneto.whitecrow.business.model.BookSeriesModel;

import java.util.List;

public class HomeSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<BookSeriesModel> seriesList;
    private AllStudyFields allStudyFields;
    /**
     * Passed to every series row on bind. It is null until setStudyFieldId is called.
     */
    private Integer studyFieldId;
/**
 * Passed to the grade chooser in row 0 on bind. It may still be null at that point.
 */
private Integer studentStudyFieldIndex;

    public HomeSeriesAdapter(List<BookSeriesModel> seriesList, Context context, AllStudyFields allStudyFields) {
        this.context = context;
        this.allStudyFields = allStudyFields;
        this.seriesList = seriesList;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the grade header. A null list gives zero rows, so not even
        // the header shows, while an empty list gives one row, the header alone.
        if (seriesList != null)
            return seriesList.size() + 1;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Row 0 always holds a GradeViewHolder because getItemViewType gives it the header type,
        // so this cast matches.
        if (position == 0){

            GradeViewHolder gradeViewHolder=(GradeViewHolder)holder;
            gradeViewHolder.gradeView.setStudentStudyFieldIndex(studentStudyFieldIndex);
        }
        if (position > 0) {

            BookViewHolder bookViewHolder = (BookViewHolder) holder;
            // Series rows are shifted by one because of the header: position 1 binds
            // seriesList.get(0).
            bookViewHolder.bookView.setSeriesId(seriesList.get(position - 1).getId());
            bookViewHolder.bookView.setBookSeriesModel(seriesList.get(position - 1));
            bookViewHolder.bookView.setStudyFieldId(studyFieldId);
            // The view from getAllBooksOfOneCategory shows only for a series with more than three
            // books: 4 books shows it, 3 hides it. INVISIBLE keeps its space in the layout.
            if (seriesList.get(position - 1).getBooks().size() > 3) {

                bookViewHolder.bookView.getAllBooksOfOneCategory().setVisibility(View.VISIBLE);
            } else {
                bookViewHolder.bookView.getAllBooksOfOneCategory().setVisibility(View.INVISIBLE);

            }
        }
    }

    public void setStudyFieldId(Integer studyFieldId) {
        this.studyFieldId = studyFieldId;
    }

    public void refresh() {
        // Rebinds every row from the current fields; call it after any setter so the change
        // reaches rows already on screen.
        notifyDataSetChanged();
    }

    public void setSeriesList(List<BookSeriesModel> seriesList) {
        // Replaces the list reference without notifying the RecyclerView; refresh must follow.
        this.seriesList = seriesList;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets the fixed type 6781, and every other row gets its own series index as its
        // type. Position 3 gives type 2, which onCreateViewHolder reads as seriesList.get(2).
        // Because each series row has its own type, a view built for one series is never recycled
        // for another.
        return position == 0 ? 6781 : position - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType != 6781) {
            // The view type is a series index here, so the series is read at creation and handed
            // to the BookViewGroup constructor before onBindViewHolder sets it again.
            BookSeriesModel bookSeriesModel = seriesList.get(viewType);
            BookViewGroup bookViewGroup = new BookViewGroup(context, bookSeriesModel);
            viewHolder = new BookViewHolder(bookViewGroup);
        } else {
            ChooseGradeView chooseGradeView = new ChooseGradeView(this.context,this.allStudyFields);
            viewHolder = new GradeViewHolder(chooseGradeView);

        }

        return viewHolder;
    }

    private class GradeViewHolder extends RecyclerView.ViewHolder {

        private ChooseGradeView gradeView;

        GradeViewHolder(ChooseGradeView itemView) {
            super(itemView);
            gradeView = itemView;
        }
    }

    private class BookViewHolder extends RecyclerView.ViewHolder {

        private BookViewGroup bookView;

        BookViewHolder(BookViewGroup itemView) {
            super(itemView);
            bookView = itemView;
        }
    }

    public void setStudentStudyFieldIndex(Integer studentStudyFieldIndex) {
        this.studentStudyFieldIndex = studentStudyFieldIndex;
    }
}
