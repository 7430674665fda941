/*
 * Declares one form-encoded POST that reports an object and its owner, with report type, numeric
 * reason, description and uri fields, and returns a ReportSubmitResponse.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.bytedance.http.annotation.Field
import com.bytedance.http.annotation.FormUrlEncoded
import com.bytedance.http.annotation.POST
import app.ad.report.model.ReportSubmitResponse
import d.k.b.c.a.e_2

interface ReportApi {
    @FormUrlEncoded
    @POST("/aweme/v1/aweme/feedback/")
    fun submitReport(@Field("object_id") objectId:String ,
                     @Field("owner_id") ownerId:String ,
                     @Field("report_type") reportType:String ,
                     @Field("reason") reason:Int ,
                     @Field("report_desc") reportDesc:String,
                     @Field("uri") uri:String):e_2<ReportSubmitResponse>
}
