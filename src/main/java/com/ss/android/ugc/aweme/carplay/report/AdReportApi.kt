/*
 * Declares the two ad-report calls: a GET that fetches the ReportOption list for an origin and ad
 * type, and a form-encoded POST that sends the origin and a data string as feedback.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.bytedance.http.annotation.FormUrlEncoded
import com.bytedance.http.annotation.GET
import com.bytedance.http.annotation.Field
import com.bytedance.http.annotation.POST
import com.bytedance.http.annotation.Query
import app.ad.report.model.AdReportSubmitResponse
import app.ad.report.model.ReportOption
import app.comment.logingguide.ApiDataResponse
import d.k.b.c.a.e_2

interface AdReportApi {
    @GET("/api/ad/v1/report/")
    fun getReportOption(@Query("origin") origin: String, @Query("report_ad_type") reportAdType: Int): e_2<ApiDataResponse<List<ReportOption>>>

    @FormUrlEncoded
    @POST("/api/ad/v1/report/feedback/")
    fun submit(@Field("origin") origin: String, @Field("data") data: String):e_2<AdReportSubmitResponse>
}
