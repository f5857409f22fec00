/*
 * Declares storing one series group and reading back all stored home page groups.
 */
package com.talneto.whitecrow.business.model.book;

import java.util.List;

public interface BookGroupModelDao {

    void insertBooks(BookGroupModel bookGroupModel);

    public List<BookGroupModel> getAllHomePageBooks();
}
