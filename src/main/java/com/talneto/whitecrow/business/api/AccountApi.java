package com.talneto.whitecrow.business.api;

import b.b.e_2;

import com.talneto.whitecrow.business.model.UserInfoModel;
import com.talneto.whitecrow.business.model.accounting.TokenModel;

import f.c.c_2;
import f.c.f_2;
import f.c.i;
import f.c.o;
import f.m;

/**
 * Both token calls target api/OAuth/Token and differ only in the named fields they send.
 */
public interface AccountApi {
    /**
     * grant_type is not fixed here; the caller must pass the value that matches a refresh.
     */
    @f.c.e_2
    @o(a = "api/OAuth/Token")
    e_2<m<TokenModel>> refreshToken(@c_2(a = "client_id") String clientId, @c_2(a = "grant_type") String grantType, @c_2(a = "refresh_token") String refreshToken);
    /**
     * The caller picks grant_type; this call also sends code and redirect_uri.
     */
    @f.c.e_2
    @o(a = "api/OAuth/Token")
    e_2<m<TokenModel>> exchangeCodeForToken(@c_2(a = "client_id") String clientId, @c_2(a = "grant_type") String grantType, @c_2(a = "code") String code, @c_2(a = "redirect_uri") String redirectURI);
    @f_2(a = "api/User/GetUserInfo")
    e_2<m<UserInfoModel>> getUserInfo(@i(a = "Authorization") String token);


}
