package com.ss.android.ugc.aweme.carplay.account.api

import app.comment.logingguide.ApiDataResponse
import app.http.annotation.Field
import app.http.annotation.FormUrlEncoded
import app.http.annotation.POST
import app.http.call.Call

/**
 * @Description: token登录/注销api
 */
interface TokenLoginApi {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/passport/login_by_access_token/")
    fun loginByAccessToken(
        @Field("access_token") accessToken: String,
        @Field("open_id") openId: String
    ): Call<ApiDataResponse<Any>>

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("/passport/logout_by_access_token/")
    fun logoutByAccessToken(
        @Field("access_token") accessToken: String,
        @Field("open_id") openId: String
    ): Call<Any>
}
