/*
 * Writes single BookModel rows to the BookModel table through Room. The constructor builds an
 * insertion adapter that maps each field to a numbered statement parameter, and insert runs that
 * adapter inside a transaction on the given RoomDatabase.
 */
package com.talneto.whitecrow.business.model.book;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

public class BookModelDao_Impl implements BookModelDao{

    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfBookModel;

    public BookModelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookModel =
                new EntityInsertionAdapter<BookModel>(__db) {
                    @Override
                    public String createQuery() {
                        // The column order fixes the bind indexes: bookId 1, bookTitle 2, gradeId
                        // 3, coverURL 4, bookSeriesId 5. With OR ABORT, a constraint conflict
                        // fails the insert.
                        return "INSERT OR ABORT INTO `BookModel`(`bookId`,`bookTitle`,`gradeId`,`coverURL`,`bookSeriesId`) VALUES (?,?,?,?,?)";
                    }

                    @Override
                    public void bind(
                            SupportSQLiteStatement stmt,
                            BookModel value
                    ) {
                        stmt.bindLong(1, value.getBookId());
                        // Null strings are bound as SQL NULL, not passed to bindString.
                        if (value.getBookTitle() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getBookTitle());
                        }
                        stmt.bindLong(3, value.getGradeId());
                        if (value.getCoverURL() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getCoverURL());
                        }
                        // Read straight from the field, since BookModel has no getter for it. This
                        // works only because both classes share a package.
                        stmt.bindLong(5, value.bookSeriesId);
                    }
                };
    }

    @Override
    public void insert(BookModel book) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
        // back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookModel.insert(book);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
