/*
 * Loads catalog and account data over the network and publishes each result through LiveData for
 * the UI to observe. Each load method builds a fresh ApiClient and API proxy, runs the Retrofit
 * call on the io scheduler and receives the reply on the Android main thread. There, onNext stores
 * the response body in studyFields, bookSeries or userInfo. Failures are only logged, so observers
 * keep the value the holder had before. The constructor hands this instance to the application's
 * component for injection, then creates the LiveData holders.
 */
package com.talneto.whitecrow.appilication.ui.Home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.talneto.whitecrow.appilication.BaseApplication;
import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.api.AccountApi;
import com.talneto.whitecrow.business.api.CatalogApi;
import com.talneto.whitecrow.business.repository.Repository;
import com.talneto.whitecrow.business.model.AllStudyFields;
import com.talneto.whitecrow.business.model.BookSeriesModel;
import com.talneto.whitecrow.business.model.UserInfoModel;
import com.talneto.whitecrow.business.model.book.BookGroupModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class HomeViewModel extends AndroidViewModel {
    /**
     * Package-private so that HomeViewModelInjector, in the same package, can assign it.
     */
    Repository repository;
    MutableLiveData<List<BookGroupModel>> bookGroups;

    /**
     * Filled by loadBookSeries. studyFields below is filled by loadStudyFields.
     */
    public MutableLiveData<List<BookSeriesModel>> bookSeries;
    public MutableLiveData<AllStudyFields> studyFields;
    public MutableLiveData<Integer> studentStudyFieldIndex;
    /**
     * holds the current user's information
     */
    MutableLiveData<UserInfoModel> userInfo;
    /**
     * Each holder starts with a null value until its load delivers a reply.
     */
    public HomeViewModel(Application application) {
        super(application);
        ((BaseApplication) getApplication()).getComponent().inject(this);

        bookGroups = new MutableLiveData<>();
        bookSeries = new MutableLiveData<>();
        studyFields = new MutableLiveData<>();
        studentStudyFieldIndex=new MutableLiveData<>();
        userInfo = new MutableLiveData<>();
    }

    /**
     * Requests all study fields with the given authorization value. The method returns at once,
     * and the body later replaces studyFields on the main thread.
     */
    public void loadStudyFields(String authorization) {
                String BASE_URL="https://api.books.example";

        // A new client and API proxy are built on every call. Nothing is cached between loads.
        ApiClient<CatalogApi> service=new ApiClient<>(BASE_URL);
        CatalogApi catalogApi=service.createService(CatalogApi.class);
        Observable<Response<AllStudyFields>>res=catalogApi.getAllStudyFields(authorization);

        // subscribeOn moves the request off the calling thread, and observeOn brings the callbacks
        // back to the main thread, which MutableLiveData.setValue requires.
        res
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AllStudyFields>>() {
                    @Override
                    public void onComplete() {
                        Log.i("RESPONSE", "onSubscribe: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged only. studyFields keeps its previous value and its
                        // observers are not notified.
                        Log.i("RESPONSE", "onSubscribe: ");
                    }


                    @Override
                    public void onNext(Response<AllStudyFields> response) {

                        // Retrofit gives a null body for a non-2xx response, so observers can
                        // receive null here as well as a real list of fields.
                        AllStudyFields body = response.body();
                        Log.i("RESPONSE", "onSubscribe: ");
                                studyFields.setValue(body);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        Log.i("RESPONSE", "onSubscribe: ");

                    }
                });

    }

    /**
     * get book series from the server
     *
     * @param authentication current user authentication token
     * @param id             id of study field of current user
     */
    public void loadBookSeries(String authentication, Integer id) {
        final String TAG = "get_all_books";
        String BASE_URL="https://api.books.example";
        Log.i(TAG, "getAllBooks: " + "id is " + id);

        ApiClient<CatalogApi> service=new ApiClient<>(BASE_URL);
        CatalogApi catalogApi=service.createService(CatalogApi.class);
        // The study field id selects which series the server returns. The whole reply replaces
        // bookSeries rather than being merged with it.
        Observable<Response<List<BookSeriesModel>>>res=catalogApi.getAllBookSeriesByStudyField(authentication, id);


        res
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<BookSeriesModel>>>() {
                    @Override
                    public void onComplete() {
                        Log.i("RESPONSE", "onSubscribe: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged only, and bookSeries keeps its earlier list.
                        Log.i("RESPONSE", "onSubscribe: ");
                    }


                    @Override
                    public void onNext(Response<List<BookSeriesModel>> response) {

                        // A non-2xx response yields a null body, and that null is published to
                        // bookSeries as is.
                        List<BookSeriesModel> body = response.body();
                        Log.i("RESPONSE", "onSubscribe: ");
                                bookSeries.setValue(body);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        Log.i("RESPONSE", "onSubscribe: ");

                    }
                });

        "kjsdf".substring(4);
        "kjsdf".lastIndexOf("code=");

    }

    /**
     * Fetches the current user's profile through AccountApi.
     */
    public void loadUserInfo(String authentication) {

        String BASE_URL="https://api.books.example";

        // The profile call uses AccountApi on the same base address as the catalog calls.
        ApiClient<AccountApi> service=new ApiClient<>(BASE_URL);
        AccountApi accountApi=service.createService(AccountApi.class);
        Observable<Response<UserInfoModel>>res=accountApi.getUserInfo(authentication);


                res
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<UserInfoModel>>() {
                            @Override
                            public void onComplete() {
                                Log.i("RESPONSE", "onSubscribe: ");

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("RESPONSE", "onSubscribe: ");
                            }


                            @Override
                            public void onNext(Response<UserInfoModel> response) {

                                UserInfoModel body = response.body();
                                Log.i("RESPONSE", "onSubscribe: ");
                                        // userInfo is package-private, so only code in this
                                        // package reads it directly. A failed response publishes
                                        // null here.
                                        userInfo.setValue(body);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                                Log.i("RESPONSE", "onSubscribe: ");

                            }
                        });

    }
}
