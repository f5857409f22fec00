/*
 * Fetches the books of one series, optionally narrowed to a study field, and publishes the result
 * in the books LiveData. fetchBooks builds a fresh ApiClient on each call, runs the request on the
 * io scheduler and delivers on the main thread. Both success and error end in books.setValue, so
 * the activity's observer runs either way.
 */
package com.talneto.whitecrow.appilication.ui.OneCategoryBooks;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.api.CatalogApi;
import com.talneto.whitecrow.business.model.OneCategoryBookModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class OneCategoryBooksViewModel extends AndroidViewModel {
    /**
     * Starts with a null value. It is replaced as a whole on each reply, with no merging of pages.
     */
    public MutableLiveData<OneCategoryBookModel> books = new MutableLiveData<>();

    public OneCategoryBooksViewModel(Application application) {
        super(application);
    }

    public void fetchBooks(String authentication, int seriesId, Integer studyFieldId) {

        String BASE_URL="https://api.books.example";


        ApiClient<CatalogApi> service=new ApiClient<>(BASE_URL);
        CatalogApi catalogApi=service.createService(CatalogApi.class);
        // studyFieldId must not be null, because the comparison with -1 unboxes it. -1, the
        // activity's default when no study field extra was sent, becomes null here, so
        // fetchBooks(h, 7, -1) asks for series 7 with a null study field.
        if (studyFieldId == -1)
            studyFieldId = null;


        // The two trailing arguments are the constants 100 and 0 on every call.
        Observable<Response<OneCategoryBookModel>> res=catalogApi.getBooksBySeriesAndStudyField(authentication, seriesId, studyFieldId, 100, 0);

        res
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<OneCategoryBookModel>>() {
                    @Override
                    public void onComplete() {
                        Log.i("TAG", "onSubscribe: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onSubscribe: ");
                        // Unlike HomeViewModel, an error publishes null, so the observer still
                        // fires and the activity passes null to a new adapter.
                        books.setValue(null);
                    }


                    @Override
                    public void onNext(Response<OneCategoryBookModel> response) {

                        // A failed response gives a null body. It is published as is and reaches
                        // the activity's showBooks, as onError's null does.
                        books.setValue(response.body());
                        Log.i("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        Log.i("TAG", "onSubscribe: ");

                    }
                });


        "kjsdf".substring(4);
        "kjsdf".lastIndexOf("code=");

    }
}
