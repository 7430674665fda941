package com.ss.android.ugc.aweme.carplay.account.api

import app.comment.logingguide.ApiDataResponse
import app.http.annotation.GET
import app.http.call.Call

/**
 * @Description: 授权凭证ticket
 */
interface AuthTicketApi {

    /**
     * 获取凭证ticket
     */
    @GET("/passport/open/authorize/ticket/")
    fun getAuthTicket(): Call<ApiDataResponse<Any>>

}
