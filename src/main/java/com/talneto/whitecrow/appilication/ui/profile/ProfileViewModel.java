package com.talneto.whitecrow.appilication.ui.profile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.m;
import android.util.Log;

import b.b.a.b.a_2;
import b.b.b.b_2;
import b.b.g_2;

import com.talneto.whitecrow.business.ApiClient;
import com.talneto.whitecrow.business.api.AccountApi;
import com.talneto.whitecrow.business.model.UserInfoModel;

/**
 * Holds the fetched user info. ProfileActivity obtains it through ViewModelProviders, so it
 * outlives configuration changes.
 */
public class ProfileViewModel extends AndroidViewModel {

    /**
     * Observed by ProfileActivity. It is written only in handleResponse.
     */
    m<UserInfoModel> userInfoLiveData;

    public ProfileViewModel(Application application) {
        super(application);
        userInfoLiveData = new m<>();
    }

    /**
     * token must already carry the "bearer " prefix. A new client is built on every call.
     */
    public void fetchUserInfo(String token) {
        ApiClient<AccountApi> client = new ApiClient<>("https://api.library.example");
        AccountApi accountApi = client.createService(AccountApi.class);

        accountApi.getUserInfo(token)
                .b(b.b.g.a_2.a())
                .a(a_2.a())
                .a(new g_2<f.m<UserInfoModel>>() {

                    @Override
                    public void a(b_2 d) {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }

                    void handleResponse(f.m<UserInfoModel> response) {
                        UserInfoModel user = response.d();
                        Log.i("RESPONSE", "onSubscribe: ");
                        userInfoLiveData.a(user);
                    }


                    @Override
                    public void a_(f.m<UserInfoModel> uuserInfoModelResponse) {
                        handleResponse(uuserInfoModelResponse);
                    }

                    // Errors are only logged, so userInfoLiveData keeps its previous value and
                    // observers are not notified.
                    @Override
                    public void a(Throwable e) {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }

                    @Override
                    public void m_() {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }


                });


    }
}
