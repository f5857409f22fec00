package com.talneto.whitecrow.business.api;

import b.b.e_2;

import com.talneto.whitecrow.business.model.AllStudyFields;
import com.talneto.whitecrow.business.model.BookContentModel;
import com.talneto.whitecrow.business.model.BookSeriesModel;
import com.talneto.whitecrow.business.model.OneCategoryBookModel;

import f.c.f_2;
import f.c.i;
import f.c.t;
import f.m;

import java.util.List;

/**
 * Catalog endpoints; each call sends the Authorization value exactly as passed, with no prefix
 * added here.
 */
public interface CatalogApi {
    @f_2(a = "api/BookSeries/GetAllBookSeriesByStudyFieldId")
    e_2<m<List<BookSeriesModel>>> getAllBookSeriesByStudyField(@i(a = "Authorization") String token, @t(a = "StudyFieldId") Integer StudyFieldId);

    /**
     * StudyFieldId is an Integer and may be null, while BookSeriesId is a plain int; limit and
     * offset come from the caller.
     */
    @f_2(a = "api/BookSeries/GetBooksByBookSeriesIdByStudyFieldId")
    e_2<m<OneCategoryBookModel>> getBooksBySeriesAndStudyField(@i(a = "Authorization") String token, @t(a = "BookSeriesId") int BookSeriesId, @t(a = "StudyFieldId") Integer StudyFieldId, @t(a = "limit") int limit, @t(a = "offset") int offset);
    /**
     * The query key is lower-case bookid, unlike the other keys; keep it as written.
     */
    @f_2(a = "api/Book/GetBookById")
    e_2<m<BookContentModel>> getBookById(@i(a = "Authorization") String token, @t(a = "bookid") int bookId);
    @f_2(a = "api/StudyField/GetAllStudyFields")
    e_2<m<AllStudyFields>> getAllStudyFields(@i(a = "Authorization") String token);

}
