/*
 * Holds one book's id, series id, title, grade id and cover URL. These are stored as rows by
 * BookModelDao_Impl and serialized to JSON inside book groups. The fields are package-private, and
 * bookSeriesId has no getter or setter, so only code in this package can read or set it.
 */
package com.talneto.whitecrow.business.model.book;

public class BookModel {

    int bookId;
    int bookSeriesId;
    String bookTitle;
    int gradeId;
    String coverURL;

    public int getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }
}
