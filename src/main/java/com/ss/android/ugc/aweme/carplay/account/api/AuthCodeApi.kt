/*
 * Defines an HTTP interface with one GET call that asks the server for an OAuth authorization
 * code.
 */
package com.ss.android.ugc.aweme.carplay.account.api

import app.comment.logingguide.ApiDataResponse
import app.net.http.annotation.GET
import app.net.http.annotation.Query
import app.http.call.Call

/**
 * @Description: 获取主端授权凭证code
 */
interface AuthCodeApi {

    /**
     * All seven arguments go into the query string under the names shown; the reply's data is
     * typed Any, so callers must interpret the payload themselves.
     */
    @GET("/oauth/authorize/")
    fun getOauthCode(
            @Query("client_key") clientKey: String,
            @Query("scope") scopes: String,
            @Query("response_type") responseType: String,
            @Query("ticket") ticket: String,
            @Query("redirect_uri") redirectUri: String,
            @Query("from") from: String,
            @Query("app_identity") appIdentity: String
    ): Call<ApiDataResponse<Any>>

}
