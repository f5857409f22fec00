/*
 * Declares the HTTP calls for sign-in and account data: two form-encoded POSTs to the same token
 * endpoint, which differ only in the grant fields they send, and a GET for the user's profile.
 * Each call returns a Retrofit Response inside an RxJava Observable, so callers can check the HTTP
 * status before reading the body.
 */
package com.talneto.whitecrow.business.api;

import io.reactivex.Observable;

import com.talneto.whitecrow.business.model.UserInfoModel;
import com.talneto.whitecrow.business.model.accounting.TokenModel;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AccountApi {
    /**
     * Sends the refresh token as a form field, and the grant type string passes through exactly as
     * the caller gives it.
     */
    @FormUrlEncoded
    @POST("api/OAuth/Token")
    Observable<Response<TokenModel>> refreshToken(@Field("client_id") String clientId, @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);
    @FormUrlEncoded
    @POST("api/OAuth/Token")
    Observable<Response<TokenModel>> exchangeCodeForToken(@Field("client_id") String clientId, @Field("grant_type") String grantType, @Field("code") String code, @Field("redirect_uri") String redirectURI);
    /**
     * The token argument goes verbatim into the Authorization header, so any scheme prefix must
     * already be part of it.
     */
    @GET("api/User/GetUserInfo")
    Observable<Response<UserInfoModel>> getUserInfo(@Header("Authorization") String token);


}
