/*
 * Holds one page of books for a series within a study field, plus that series' id and title. Each
 * call returns only the slice chosen by limit and offset.
 */
package com.talneto.whitecrow.business.model;

import java.util.List;

public class OneCategoryBookModel {
    private List<Book> Books;
    private int Id;
    private String Title;

    public List<Book> getBooks() {
        return Books;
    }

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setBooks(List<Book> books) {
        Books = books;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
