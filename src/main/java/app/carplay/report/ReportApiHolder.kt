/*
 * Creates the report and ad-report Retrofit services on the same base address when the object is
 * first used, as static fields for Java callers.
 */
package app.carplay.report

import app.net.json.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.report.AdReportApi
import com.ss.android.ugc.aweme.carplay.report.ReportApi

object ReportApiHolder {
    @JvmStatic
    val api = RetrofitFactory.createRetrofit("https://report-api.example/").create(ReportApi::class.java)

    @JvmStatic
    val adApi = RetrofitFactory.createRetrofit("https://report-api.example/").create(AdReportApi::class.java)
}
