/*
 * Holds a book series with its id, its title and the books it contains, as returned by the
 * series-by-study-field call.
 */
package com.talneto.whitecrow.business.model;

import java.util.List;

public class BookSeriesModel {

    private Integer Id;
    private String Title;


    /**
     * Starts as null, not an empty list, until it is set.
     */
    private List<Book> Books = null;

    public List<Book> getBooks() {
        return Books;
    }

    public Integer getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setBooks(List<Book> books) {
        Books = books;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }




}
