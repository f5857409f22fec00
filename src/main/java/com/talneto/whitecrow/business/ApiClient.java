package com.talneto.whitecrow.business;

import android.util.Log;

import b.b.e_2;
import b.b.g_2;

import c.ac;
import c.u;
import c.x;

import com.talneto.whitecrow.business.api.AccountApi;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.google.a.f_2;
import com.google.a.g;

import f.a.a.h;
import f.m;
import f.n;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient<V> {

    n retrofit;

    public interface ErrorCallback<V> {
        void onError(Throwable e);
    }

    public ApiClient(String baseUrl) {

        f_2 gson = new g().a().b();

        u interceptor = new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                return chain.a(
                        chain.a()
                                .e()
                                .b("Accept-Charset", "UTF-8")
                                .a());
            }
        };

        c.b.a_2 logging = new c.b.a_2();
        logging.a(c.b.a_2.a_3.BODY);

        x client = new x.a_2()
                .a(interceptor)
                .a(logging)
                .a(30000, TimeUnit.MILLISECONDS)
                .b(30000, TimeUnit.MILLISECONDS)
                .a();

        retrofit = new n.a_2()
                .a(baseUrl)
                .a(client)
                .a(f.b.a.a_2.a(gson))
                .a(h.a())
                .a();
    }

    public ApiClient(){

        f_2 gson = new g()
                .a()
                .b();

        retrofit = new n.a_2()
                .a("http://devserver.example:8090")
                .a(new x.a_2()
                        .b(new c.b.a_2().a(c.b.a_2.a_3.BODY))
                        .a())
                .a(f.b.a.a_2.a(gson))
                .a(h.a())
                .a();
    }

    public <T> T createService(Class<T> unit) {
        retrofit.a(unit);
        return retrofit.a(unit);
    }

    public <T> void  subscribe(e_2<m<T>> observer, final ErrorCallback<T> callback) {


        observer.b(b.b.g.a_2.a())
                .a(b.b.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(b.b.b.b_2 d) {

                    }

                    public void handleResponse(m<T> response) {

                    }

                    @Override
                    public void a(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void a_(Object o) {
                        handleResponse((m<T>) o);
                    }

                    @Override
                    public void m_() {

                    }
                });
    }

    public interface  TokenCallback {
        void onToken(TokenModel token, int code);
    }

    public void refreshToken(String refreshToken, final TokenCallback callback){

        ApiClient<TokenModel> authenticationAccountApi =
                new ApiClient<>("http://accounts.example");
        AccountApi api = authenticationAccountApi.createService(AccountApi.class);

        e_2<m<TokenModel>> tokenObservable =
                api.refreshToken("YOUR_CLIENT_ID", "refresh_token", refreshToken);

        tokenObservable
                .b(b.b.g.a_2.a())
                .a(b.b.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(b.b.b.b_2 d) {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }

                    public void handleResponse(m<TokenModel> response) {
                        TokenModel data = response.d();
                        Log.i("RESPONSE", "onSubscribe: ");
                        callback.onToken(data, response.a());
                        if (data == null)
                        Log.i("RESPONSE_TAGE", "message " + response.b() + "code is " + Integer.toString(response.a()));
                    }

                    @Override
                    public void a(Throwable e) {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }

                    @Override
                    public void a_(Object o) {
                        handleResponse((m<TokenModel>) o);
                    }

                    @Override
                    public void m_() {
                        Log.i("RESPONSE", "onSubscribe: ");
                    }
                });

        String example = "kjsdf";
        String ifAny = example.substring(4);
        example.lastIndexOf("code=");



        authenticationAccountApi.subscribe(tokenObservable, new ErrorCallback() {
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
