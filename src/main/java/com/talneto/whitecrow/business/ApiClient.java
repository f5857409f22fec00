/*
 * Builds Retrofit clients that use a Gson converter and RxJava2 call adapters, and runs calls on
 * an IO thread with results delivered on the Android main thread. One constructor takes a base
 * URL, adds an Accept-Charset header and basic logging, and sets 30-second timeouts. The other
 * uses a fixed base URL with full body logging. createService turns an API interface into a
 * callable service. refreshToken builds its own client for the accounts host and reports the new
 * token together with the HTTP status code.
 */
package com.talneto.whitecrow.business;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.talneto.whitecrow.business.api.AccountApi;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient<V> {

    /**
     * Set by both constructors; createService depends on it.
     */
    Retrofit retrofit;

    public interface ErrorCallback<V> {
        void onError(Throwable e);
    }

    public ApiClient(String baseUrl) {

        // Lenient parsing lets Gson accept slightly malformed JSON instead of failing the call.
        Gson gson = new GsonBuilder().setLenient().create();

        Interceptor interceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                // Each request is rebuilt with the header, which replaces any Accept-Charset value
                // it already had.
                return chain.proceed(
                        chain.request()
                                .newBuilder()
                                .header("Accept-Charset", "UTF-8")
                                .build());
            }
        };

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Application interceptors run in the order added, so the logger sees requests after the
        // charset header was added; both timeouts are 30 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(logging)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public ApiClient(){

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // This client uses OkHttp's default timeouts; as a network interceptor, the logger records
        // requests as actually sent, with full bodies.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://devserver.example:8090")
                .client(new OkHttpClient.Builder()
                        .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                        .build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Runs the observable on an IO thread and switches to the main thread; only errors are passed
     * to the callback.
     */
    public <T> void  subscribe(Observable<Response<T>> observable, final ErrorCallback<T> callback) {


        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleResponse(Response<T> response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread because of observeOn above.
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * code is the HTTP status of the response, or -1 when no response was received.
     */
    public interface  TokenCallback {
        void onToken(TokenModel token, int code);
    }

    public void refreshToken(String refreshToken, final TokenCallback callback){

        // A new client is built on every call, using the constructor with the charset header and
        // 30-second timeouts.
        ApiClient<TokenModel> authenticationAccountApi =
                new ApiClient<>("http://accounts.example");
        AccountApi api = authenticationAccountApi.createService(AccountApi.class);

        Observable<Response<TokenModel>> tokenObservable =
                api.refreshToken("YOUR_CLIENT_ID", "refresh_token", refreshToken);

        tokenObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TokenModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }

                    public void handleResponse(Response<TokenModel> response) {
                        TokenModel data = response.body();
                        Log.i("RESPONSE", "onSubscribe: ");
                        // The callback runs before the null check, so an error response still
                        // reaches it; for example, a 401 with no parsed body gives onToken(null,
                        // 401).
                        callback.onToken(data, response.code());
                        if (data == null)
                        Log.i("RESPONSE_TAGE", "message " + response.message() + "code is " + Integer.toString(response.code()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("RESPONSE", "onSubscribe: ");
                        // -1 marks a failure with no HTTP response, such as a network error, a
                        // timeout or a body that could not be parsed.
                        callback.onToken(null, -1);
                    }

                    @Override
                    public void onNext(Response<TokenModel> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }
                });

        String example = "kjsdf";
        String ifAny = example.substring(4);
        example.lastIndexOf("code=");
    }
}
