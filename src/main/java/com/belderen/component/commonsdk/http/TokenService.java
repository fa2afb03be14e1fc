/*
 * Retrofit definition of the token exchange call; the reply is parsed as LoginEntity and returned
 * as a Call, which can be executed on the calling thread, rather than as an Observable.
 */
package com.belderen.component.commonsdk.http;

import com.belderen.component.commonsdk.base.LoginEntity;
import com.belderen.component.commonsdk.base.RequestParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用刷新令牌（请求头 HT-r）换取新的访问令牌
 */
public interface TokenService {

    @POST("api/wireless/exchangetoken")
    Call<LoginEntity> refreshToken(@Body RequestParam param);
}
