/*
 * Sends privacy policy statistics through a task chain. reportStatistics wraps a StatsReportTask
 * with f_2.c, then attaches PostSuccessHandler and PostFailureHandler, each with f_2.j. The task
 * blocks on a request made through the shared privacyPolicyApi and yields its BaseResponse, which
 * the success handler logs by status code. Each method first offers its call to PatchProxy.proxy.
 */
package app.patch4

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.privacy.PrivacyPolicyApi
import g.d_2
import g.f_2
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

object PrivacyStatsHelper {
    /**
     * Created once, when the object is first used, and shared by every report task.
     */
    @JvmField
    val privacyPolicyApi: PrivacyPolicyApi = PrivacyPolicyApi.create()

    fun reportStatistics(type: Int, enterFrom: String) {
        val result = PatchProxy.proxy(arrayOf<Any?>(type, enterFrom), this, changeQuickRedirect, false, 19146)
        if (result.isSupported) {
            return
        }
        // type and enterFrom are captured here and are only read when the task's call runs.
        val task: f_2<Any?> = f_2.c(StatsReportTask<Any?>(type, enterFrom))
        task.m(PostSuccessHandler, f_2.j, null)
            .e(PostFailureHandler, f_2.j, null)
    }

    class StatsReportTask<V>(private val type: Int, private val enterFrom: String) : Callable<V> {
        /**
         * Sends type and enterFrom with a fixed "1" and casts the BaseResponse to V. An error from
         * get leaves call as one of the declared exceptions.
         */
        @Throws(InterruptedException::class, ExecutionException::class)
        override fun call(): V {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19143)
            if (result.isSupported) {
                return result.result as BaseResponse? as V
            }
            // Blocks until the report request has completed
            return (privacyPolicyApi.reportPrivacyPolicyStatistics(type, enterFrom, "1").get() as BaseResponse?) as V
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    object PostSuccessHandler : d_2<Any?, Unit> {
        override fun a(task: f_2<Any?>) {
            val result = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 19144)
            if (result.isSupported) {
                return
            }

            // A null response logs the text null in place of the status code.
            val response = task.i() as BaseResponse?
            Logger.d("PrivacyStatisticsHelper", "Post success: " + response?.status_code)
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    object PostFailureHandler : d_2<Unit, Unit> {
        override fun a(task: f_2<Unit>) {
            val result = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 19145)
            if (result.isSupported) {
                return
            }

            // Logs only when task.l() returns true; otherwise the handler does nothing.
            if (task.l()) {
                Logger.d("PrivacyStatisticsHelper", "Post failed!")
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
