/*
 * Holds lazily built Retrofit services for the normal and the teen collect endpoints, and routes
 * each collect-action post to one of them by the current teen mode setting. Each service is built
 * on first use by a private initializer object passed to lazy, so each one is created at most
 * once. Teen mode is read on every post, so switching it changes the service used from the next
 * call on. Every public method and initializer first asks the patch proxy, and a supported result
 * replaces the normal path.
 */
package app.collect2

import app.net.json.RetrofitFactory
import app.teen.mode.TeenModePrefs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.collect.NormalCollectRetrofitApi
import com.ss.android.ugc.aweme.collect.TeenCollectRetrofitApi
import java.util.concurrent.Future

object CollectRetrofitApis {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * lazy is synchronized by default, so concurrent first calls still build a single service.
     */
    private val normalCollectApi: Lazy<NormalCollectRetrofitApi> =
        lazy(NormalCollectApiInitializer)

    private val teenCollectApi: Lazy<TeenCollectRetrofitApi> =
        lazy(TeenCollectApiInitializer)

    fun getNormalCollectApi(): NormalCollectRetrofitApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            13828
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as NormalCollectRetrofitApi
        } else {
            // Reading value triggers NormalCollectApiInitializer on the first call only; later
            // calls return the cached service.
            normalCollectApi.value
        }
    }

    fun getTeenCollectApi(): TeenCollectRetrofitApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            13830
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as TeenCollectRetrofitApi
        } else {
            teenCollectApi.value
        }
    }

    /**
     * Returns the call's Future without waiting; CollectActionPoster is the caller that blocks on
     * it.
     */
    fun postCollectAction(awemeId: String, action: Int, awemeType: Int): Future<out BaseResponse> {
        val proxyResult = PatchProxy.proxy(
            arrayOf(awemeId, action, awemeType),
            this,
            changeQuickRedirect,
            false,
            13829
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Future<out BaseResponse>
        }
        // In teen mode the teen API is used with its default aweme type
        return if (TeenModePrefs.isTeenModeOn()) {
            getTeenCollectApi().postCollectAction(awemeId, action)
        } else {
            // Outside teen mode the caller's awemeType is sent as given.
            getNormalCollectApi().postCollectAction(awemeId, action, awemeType)
        }
    }

    private object NormalCollectApiInitializer : () -> NormalCollectRetrofitApi {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NormalCollectRetrofitApi {
            val proxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13826
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as NormalCollectRetrofitApi
            }
            // Both initializers build their Retrofit instance from the same base address; only the
            // service interface created from it differs.
            return RetrofitFactory.createRetrofitInstance("https://api.example")
                .create(NormalCollectRetrofitApi::class.java)
        }
    }

    private object TeenCollectApiInitializer : () -> TeenCollectRetrofitApi {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): TeenCollectRetrofitApi {
            val proxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13827
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as TeenCollectRetrofitApi
            }
            return RetrofitFactory.createRetrofitInstance("https://api.example")
                .create(TeenCollectRetrofitApi::class.java)
        }
    }
}
