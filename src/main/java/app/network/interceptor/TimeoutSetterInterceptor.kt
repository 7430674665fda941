package app.network.interceptor

import app.config.network.NetworkTimeout
import app.config.network.NetworkTimeoutProvider
import app.http.call.Response
import app.http.call.intercept.RealChain
import app.http.call.intercept.RequestFilter
import app.settings.SettingsCenter
import com.bytedance.common.utility.Logger
import com.bytedance.ttnet.http.RequestContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import java.util.concurrent.TimeUnit

/**
 * 超时设置拦截器
 */
class TimeoutSetterInterceptor : RequestFilter {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val tag = "TimeoutSetterInterceptor"

    // Before the settings host has answered, the provider's defaults, as the generated settings do.
    private val networkTimeout: NetworkTimeout =
        SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).networkTimeout ?: NetworkTimeoutProvider().getNetworkTimeout()

    override fun intercept(chain: RequestFilter.Chain): Response<*> {
        val proxyResult = PatchProxy.proxy(
            arrayOf(chain),
            this,
            changeQuickRedirect,
            false,
            18148
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Response<*>
        }
        val realChain = chain as RealChain
        val request = realChain.request
        // Timeouts are only filled in when the request has no context yet, so any context the
        // caller already set is kept unchanged.
        if (request?.extraInfo == null) {
            // If request is null, the safe calls skip the assignment and the cast below fails on
            // null.
            request?.extraInfo = RequestContext()
            val requestContext = request?.extraInfo as RequestContext
            // Settings give seconds and the context takes milliseconds, so a setting of 15 becomes
            // 15000.
            TimeUnit.SECONDS.toMillis(networkTimeout.timeoutConnection.toLong()).let {
                requestContext.c = it
            }
            TimeUnit.SECONDS.toMillis(networkTimeout.timeoutRead.toLong()).let {
                requestContext.d = it
            }
            TimeUnit.SECONDS.toMillis(networkTimeout.timeoutWrite.toLong()).let {
                requestContext.e = it
            }
            Logger.d(
                tag,
                "set network timeout_connection ${networkTimeout.timeoutConnection}s, " +
                        "set network timeout_read ${networkTimeout.timeoutRead}s, " +
                        "set network timeout_write ${networkTimeout.timeoutWrite}s"
            )
            Logger.d(
                tag,
                "extraInfo == null , set new Timeout : $networkTimeout"
            )
        }
        // The request is passed on in every case, whether or not the timeouts were set here.
        return realChain.proceed(request)
    }
}
