package com.talneto.whitecrow.business.api;

import io.reactivex.Observable;

import com.talneto.whitecrow.business.model.AllStudyFields;
import com.talneto.whitecrow.business.model.BookContentModel;
import com.talneto.whitecrow.business.model.BookSeriesModel;
import com.talneto.whitecrow.business.model.OneCategoryBookModel;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import java.util.List;

/**
 * Catalog endpoints; each call sends the Authorization value exactly as passed, with no prefix
 * added here.
 */
public interface CatalogApi {
    @GET(value = "api/BookSeries/GetAllBookSeriesByStudyFieldId")
    Observable<Response<List<BookSeriesModel>>> getAllBookSeriesByStudyField(@Header(value = "Authorization") String token, @Query(value = "StudyFieldId") Integer StudyFieldId);

    /**
     * StudyFieldId is an Integer and may be null, while BookSeriesId is a plain int; limit and
     * offset come from the caller.
     */
    @GET(value = "api/BookSeries/GetBooksByBookSeriesIdByStudyFieldId")
    Observable<Response<OneCategoryBookModel>> getBooksBySeriesAndStudyField(@Header(value = "Authorization") String token, @Query(value = "BookSeriesId") int BookSeriesId, @Query(value = "StudyFieldId") Integer StudyFieldId, @Query(value = "limit") int limit, @Query(value = "offset") int offset);
    /**
     * The query key is lower-case bookid, unlike the other keys; keep it as written.
     */
    @GET(value = "api/Book/GetBookById")
    Observable<Response<BookContentModel>> getBookById(@Header(value = "Authorization") String token, @Query(value = "bookid") int bookId);
    @GET(value = "api/StudyField/GetAllStudyFields")
    Observable<Response<AllStudyFields>> getAllStudyFields(@Header(value = "Authorization") String token);

}
