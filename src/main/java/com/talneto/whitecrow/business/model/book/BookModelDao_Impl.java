package com.talneto.whitecrow.business.model.book;

import android.arch.b.b.c_2;
import android.arch.b.b.f_2;

public class BookModelDao_Impl implements BookModelDao{

    private final f_2 __db;
    private final c_2 __insertionAdapterOfBookModel;

    public BookModelDao_Impl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookModel =
                new c_2<BookModel>(__db) {
                    @Override
                    public String createQuery() {
                        // Column order here drives the bind indices: bookId 1, bookTitle 2,
                        // gradeId 3, coverURL 4, bookSeriesId 5.
                        return "INSERT OR ABORT INTO `BookModel`(`bookId`,`bookTitle`,`gradeId`,`coverURL`,`bookSeriesId`) VALUES (?,?,?,?,?)";
                    }

                    @Override
                    public void bind(
                            android.arch.b.a.f_2 stmt,
                            BookModel value
                    ) {
                        stmt.a(1, value.getBookId());
                        if (value.getBookTitle() == null) {
                            stmt.a(2);
                        } else {
                            stmt.a(2, value.getBookTitle());
                        }
                        stmt.a(3, value.getGradeId());
                        if (value.getCoverURL() == null) {
                            stmt.a(4);
                        } else {
                            stmt.a(4, value.getCoverURL());
                        }
                        // bookSeriesId has no getter, so the field is read directly, which only
                        // works from this package.
                        stmt.a(5, value.bookSeriesId);
                    }
                };
    }

    @Override
    public void insert(BookModel book) {
        // The row is kept only if the insert completes without throwing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookModel.insert(book);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
