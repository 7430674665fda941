/*
 * Builds monitoring events for the scan-to-login flow and passes them to AdUtils.monitorEvent.
 * Stage reports all go under one fixed event name, with a key of the form stage_<name> that holds
 * the result type. Service reports use an event name from the caller, with the result type under
 * service_result_type. Both kinds add service_fail_type only when the error code differs from the
 * "no_error" default, and resolveErrorCode turns an exception into that code.
 */
package app.qrlogin.monitor

import app.api.exception.server.ApiException
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent.QrCodeAction
import common.util.AdUtils
import org.json.JSONObject

/**
 * 扫码登录监控工具类，处理监控数据上报
 */
object QrLoginMonitor {
    /**
     * Every stage report uses this event name; service reports use the caller's key instead.
     */
    private const val MONITOR_EVENT = "monitor_scan_login_v2"

    // 参数
    private const val PARAM_SERVICE_RESULT_TYPE = "service_result_type"
    private const val PARAM_SERVICE_FAIL_TYPE = "service_fail_type"
    private const val PARAM_STAGE_PREFIX = "stage_"

    /**
     * 上报流程阶段的成功状态
     */
    @JvmStatic
    fun reportStage(stage: QrCodeAction, resultType: String) {
        // The default error code is passed through, so no service_fail_type key is written.
        reportStageError(stage, resultType)
    }

    /**
     * 上报流程阶段的成功/失败状态，失败时上报错误码
     */
    @JvmStatic
    fun reportStageError(stage: QrCodeAction, resultType: String, errorCode: String = "no_error") {
        AdUtils.monitorEvent(
            MONITOR_EVENT,
            JSONObject().apply {
                if (errorCode != "no_error") {
                    put(PARAM_SERVICE_FAIL_TYPE, errorCode)
                }

                // The when has no else branch, so adding a QrCodeAction value stops this from
                // compiling until it is mapped.
                val stageName = when (stage) {
                    QrCodeAction.FETCH_QR_CODE -> "fetch_qr"
                    QrCodeAction.POLLING -> "qr_polling"
                    QrCodeAction.FETCH_USER_INFO -> "fetch_user"
                }
                // Example: POLLING with resultType "success" gives {"stage_qr_polling":
                // "success"}; stage reports never write service_result_type.
                put("$PARAM_STAGE_PREFIX$stageName", resultType)
            },
            null,
            null
        )
    }

    /**
     * 上报异常，自动解析错误码
     */
    @JvmStatic
    fun reportServiceException(serviceKey: String, resultType: String, e: Exception?) {
        reportServiceResultError(serviceKey, resultType, resolveErrorCode(e))
    }

    /**
     * 上报服务结果状态与错误码
     */
    @JvmStatic
    fun reportServiceResultError(serviceKey: String, resultType: String, errorCode: String = "no_error") {
        AdUtils.monitorEvent(
            serviceKey,
            JSONObject().apply {
                put(PARAM_SERVICE_RESULT_TYPE, resultType)
                if (errorCode != "no_error") {
                    put(PARAM_SERVICE_FAIL_TYPE, errorCode)
                }
            },
            null,
            null
        )
    }

    /**
     * 从异常中获取错误码
     */
    @JvmStatic
    fun resolveErrorCode(e: Exception?): String {
        // An ApiException gives its own errorCode. Otherwise an ApiException set directly as the
        // cause is used, and anything else, null included, gives "unknown_error".
        return if (e is ApiException) {
            e.errorCode.toString()
        } else {
            val errorException = e?.cause as? ApiException
            errorException?.errorCode?.toString() ?: "unknown_error"
        }
    }

    /**
     * 上报服务结果状态
     */
    @JvmStatic
    fun reportServiceResult(eventName: String, resultType: String) {
        // No error code is passed, so the event carries only service_result_type.
        reportServiceResultError(eventName, resultType)
    }
}
