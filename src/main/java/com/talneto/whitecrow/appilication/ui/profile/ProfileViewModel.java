/*
 * Fetches the user's profile and publishes it through userInfoLiveData, which ProfileActivity
 * observes. Each fetchUserInfo call builds a new AccountApi client and runs getUserInfo on the io
 * scheduler. Results are delivered on the main thread, where the response body is set on the
 * LiveData.
 */
package com.talneto.whitecrow.appilication.ui.profile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.api.AccountApi;
import com.talneto.whitecrow.business.model.UserInfoModel;

public class ProfileViewModel extends AndroidViewModel {

    /**
     * Package-private so ProfileActivity can observe it. Created in the constructor, so it exists
     * before any fetch but has no value until the first response.
     */
    MutableLiveData<UserInfoModel> userInfoLiveData;

    public ProfileViewModel(Application application) {
        super(application);
        userInfoLiveData = new MutableLiveData<>();
    }

    /**
     * The parameter is the full Authorization value, for example "bearer abc", not the bare token.
     */
    public void fetchUserInfo(String token) {
        ApiClient<AccountApi> client = new ApiClient<>("https://api.library.example");
        AccountApi accountApi = client.createService(AccountApi.class);

        accountApi.getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserInfoModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }

                    void handleResponse(Response<UserInfoModel> response) {
                        // Retrofit's body() is null for an unsuccessful HTTP status, so in that
                        // case null is published.
                        UserInfoModel user = response.body();
                        Log.i("RESPONSE", "onSubscribe: ");
                        // setValue must be called on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) provides.
                        userInfoLiveData.setValue(user);
                    }


                    @Override
                    public void onNext(Response<UserInfoModel> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; the LiveData is left unchanged, so the observer is not
                        // notified.
                        Log.i("RESPONSE", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }


                });


    }
}
