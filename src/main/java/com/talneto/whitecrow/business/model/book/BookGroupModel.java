/*
 * Groups the books of one series for the home page table and keeps the series id and title beside
 * the list. The DAO writes the books list as one JSON text column and reads it back through
 * ListOfBooksTypeConverters, so the list round-trips only through JSON.
 */
package com.talneto.whitecrow.business.model.book;

import java.util.List;

public class BookGroupModel {

    private List<BookModel> books;

    private int bookSeriesId;

    private String bookSeriesTitle;

    public int getBookSeriesId() {
        return bookSeriesId;
    }

    public String getBookSeriesTitle() {
        return bookSeriesTitle;
    }

    public List<BookModel> getBooks() {
        return books;
    }

    public void setBookSeriesId(int bookSeriesId) {
        this.bookSeriesId = bookSeriesId;
    }

    public void setBookSeriesTitle(String bookSeriesTitle) {
        this.bookSeriesTitle = bookSeriesTitle;
    }

    public void setBooks(List<BookModel> books) {
        this.books = books;
    }
}
