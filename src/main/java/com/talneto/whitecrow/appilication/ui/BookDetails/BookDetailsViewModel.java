/*
 * Loads one book's content for BookDetailsActivity and publishes it through the bookContent
 * LiveData. loadBookDetails builds a Retrofit client for the catalogue API, runs getBookById on
 * the io scheduler, and delivers the result on the main thread. A successful response posts its
 * body, and any failure posts null, which the activity treats as a failed load.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.api.CatalogApi;
import com.talneto.whitecrow.business.model.BookContentModel;

public class BookDetailsViewModel extends AndroidViewModel {
    public BookDetailsViewModel(Application application) {
        super(application);
    }

    /**
     * Observed by BookDetailsActivity. A null value means the last load failed, and a non-null
     * value carries the book's files and sale URL.
     */
    public MutableLiveData<BookContentModel> bookContent = new MutableLiveData<>();

    /**
     * Each call builds a new client and request, subscribed once. On error bookContent is set to
     * null, as it is for a failed response, so observers learn the load failed.
     */
    public void loadBookDetails(String token, int bookId) {

        ApiClient<CatalogApi> apiClient = new ApiClient<>("https://api.library.example");
        CatalogApi catalogApi = apiClient.createService(CatalogApi.class);
        Observable call = catalogApi.getBookById(token, bookId);
        // Results are observed on the main thread because MutableLiveData.setValue must be called
        // there.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BookContentModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i("TAG", "onSubscribe: ");
            }

            @Override
            public void onNext(Response<BookContentModel> response) {
                // Retrofit returns a null body for a non-success HTTP status, so such a response
                // also reaches observers as null.
                BookContentModel bookContentModel = response.body();
                bookContent.setValue(bookContentModel);
                Log.i("TAG", "onSubscribe: ");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("TAG", "onSubscribe: ");
                bookContent.setValue(null);
            }

            @Override
            public void onComplete() {
                Log.i("TAG", "onSubscribe: ");
            }
        });


        String s = "kjsdf";
        String token1 = s.substring(4);
        int i = s.lastIndexOf("code=");


    }

}
