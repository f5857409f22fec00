/*
 * Stores and loads home page book groups in the HomePageBooks table through Room. An insert binds
 * a BookGroupModel to three columns, turns the books list into JSON with
 * ListOfBooksTypeConverters, and runs inside a transaction. A read selects every row and rebuilds
 * each group, parsing the JSON back into BookModel objects. Both paths use the RoomDatabase passed
 * to the constructor.
 */
package com.talneto.whitecrow.business.model.book;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class BookGroupModelDao_Impl implements BookGroupModelDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insert, so the insert statement is
     * prepared from createQuery rather than rebuilt per call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfBookGroupModel;

    public BookGroupModelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookGroupModel =
                new EntityInsertionAdapter<BookGroupModel>(__db) {
                    @Override
                    public String createQuery() {
                        // With INSERT OR ABORT, a constraint conflict fails the statement instead
                        // of replacing the row. The placeholder order here must match the bind
                        // indexes below: books 1, bookSeriesId 2, bookSeriesTitle 3.
                        return "INSERT OR ABORT INTO `HomePageBooks`(`books`,`bookSeriesId`,`bookSeriesTitle`) VALUES (?,?,?)";
                    }

                    @Override
                    public void bind(
                            SupportSQLiteStatement stmt,
                            BookGroupModel value
                    ) {
                        final String _tmp;
                        // The whole list becomes one JSON string in column 1, so SQL cannot query
                        // the stored books one by one.
                        _tmp = ListOfBooksTypeConverters.someObjectListToString(value.getBooks());
                        if (_tmp == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, _tmp);
                        }
                        stmt.bindLong(2, value.getBookSeriesId());
                        // A null title is bound explicitly as SQL NULL rather than passed to
                        // bindString.
                        if (value.getBookSeriesTitle() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getBookSeriesTitle());
                        }
                    }
                };
    }

    @Override
    public void insertBooks(BookGroupModel bookGroupModel) {
        // If insert throws, setTransactionSuccessful is never reached, so endTransaction rolls the
        // row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookGroupModel.insert(bookGroupModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BookGroupModel> getAllHomePageBooks() {
        final String _sql = "SELECT * FROM HOMEPAGEBOOKS";
        // The query has no bind arguments, hence 0. The acquired statement must be released after
        // use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once before the loop, and getColumnIndexOrThrow throws
            // if the result lacks a column.
            final int _cursorIndexOfBooks = _cursor.getColumnIndexOrThrow("books");
            final int _cursorIndexOfBookSeriesId = _cursor.getColumnIndexOrThrow("bookSeriesId");
            final int _cursorIndexOfBookSeriesTitle = _cursor.getColumnIndexOrThrow("bookSeriesTitle");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<BookGroupModel> _result = new ArrayList<BookGroupModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookGroupModel _item;
                _item = new BookGroupModel();
                final List<BookModel> _tmpBooks;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfBooks);
                // The converter turns a NULL books column into an empty list, so setBooks never
                // gets null from this path.
                _tmpBooks = ListOfBooksTypeConverters.stringToSomeObjectList(_tmp);
                _item.setBooks(_tmpBooks);
                final int _tmpBookSeriesId;
                _tmpBookSeriesId = _cursor.getInt(_cursorIndexOfBookSeriesId);
                _item.setBookSeriesId(_tmpBookSeriesId);
                final String _tmpBookSeriesTitle;
                _tmpBookSeriesTitle = _cursor.getString(_cursorIndexOfBookSeriesTitle);
                _item.setBookSeriesTitle(_tmpBookSeriesTitle);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
