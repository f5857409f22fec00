/*
 * Declares inserting a single BookModel row.
 */
package com.talneto.whitecrow.business.model.book;

public interface BookModelDao {
    void insert(BookModel book);
}
