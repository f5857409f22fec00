/*
 * Declares the catalog reads: all study fields, the book series within a study field, a paged book
 * list for one series and field, and one book's details. Every call takes the Authorization header
 * value as its first argument and wraps the Retrofit Response in an RxJava Observable.
 */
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

public interface CatalogApi {
    /**
     * StudyFieldId is a boxed Integer, and under Retrofit's rules a null query value leaves the
     * parameter out of the URL instead of sending it empty.
     */
    @GET("api/BookSeries/GetAllBookSeriesByStudyFieldId")
    Observable<Response<List<BookSeriesModel>>> getAllBookSeriesByStudyField(@Header("Authorization") String token, @Query("StudyFieldId") Integer StudyFieldId);

    /**
     * Paging is by limit and offset, so limit 10 with offset 20 asks for the third page of ten.
     * BookSeriesId is a primitive, so it is always sent.
     */
    @GET("api/BookSeries/GetBooksByBookSeriesIdByStudyFieldId")
    Observable<Response<OneCategoryBookModel>> getBooksBySeriesAndStudyField(@Header("Authorization") String token, @Query("BookSeriesId") int BookSeriesId, @Query("StudyFieldId") Integer StudyFieldId, @Query("limit") int limit, @Query("offset") int offset);
    @GET("api/Book/GetBookById")
    Observable<Response<BookContentModel>> getBookById(@Header("Authorization") String token, @Query("bookid") int bookId);
    @GET("api/StudyField/GetAllStudyFields")
    Observable<Response<AllStudyFields>> getAllStudyFields(@Header("Authorization") String token);

}
