/*
 * Background startup task that sets up the passport account session after waiting on the network
 * initializer. run installs PassportNetworkConfig as the app context provider, then initializes
 * TokenManager with a five-minute timeout and two hosts. PassportNetworkConfig returns fixed
 * values: the given context, a network config that reports every context as available, the account
 * network, a host checker that passes every check, and flags for a non-debug, enabled, non-local
 * setup. getInstance returns one task, created on first use.
 */
package app.startup.tasks

import android.content.Context
import app.base.account.api.AccountNetwork
import app.account.network.AccountSdkNetwork
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.passport.session.PassportConfig
import app.passport.session.TokenManager
import app.util.BaseNetworkConfig
import app.util.network.AppContextProvider
import app.util.network.config.NetworkConfig
import app.util.network.config.NetworkConfigBase
import app.util.network.host.HostCheck
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.net.cronet.NetInitializer

class PassportTask : FrescoInitComponent() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls to
         * getInstance still get the same task.
         */
        private val lazyInstance = lazy(InstanceFactory)

        @JvmStatic
        fun getInstance(): PassportTask {
            val redirect = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17452)
            if (redirect.isSupported) {
                return redirect.result as PassportTask
            }
            return lazyInstance.value
        }
    }

    override fun getPhase() = StartupPhase.BACKGROUND

    override fun run(context: Context) {
        val redirect = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 17456)
        if (redirect.isSupported) {
            return
        }
        NetInitializer.waitingForNetInitialize()
        AppContextProvider.init(PassportNetworkConfig(context))
        // 5L * 60 * 1000 is 300000 ms, which is five minutes; the Long literal keeps the product
        // in Long arithmetic.
        TokenManager.initialize(
            context,
            PassportConfig().apply { timeoutMs = 5L * 60 * 1000 }
                .addHosts(listOf("api-one.example", "api-two.example"))
        )
    }

    /**
     * Holds the context passed to run; getNetworkConfig and getAccountNetwork build a new object
     * on every call.
     */
    class PassportNetworkConfig(private val appContext: Context) : BaseNetworkConfig() {

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getApplicationContext(): Context {
            return appContext
        }

        override fun getNetworkConfig(): NetworkConfig {
            val redirect = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17453)
            if (redirect.isSupported) {
                return redirect.result as NetworkConfig
            }
            return NetworkConfigImpl()
        }

        override fun getAccountNetwork(): AccountNetwork {
            val redirect = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17454)
            if (redirect.isSupported) {
                return redirect.result as AccountNetwork
            }
            return AccountSdkNetwork()
        }

        /**
         * A single object shared by every config instance.
         */
        object HostChecker : HostCheck {

            override fun check(context: Context?): Boolean {
                return true
            }
        }


        override fun getHostChecker(): HostCheck {
            return HostChecker
        }

        override fun getHost(): String {
            return "app.api-one.example"
        }

        override fun isDebug(): Boolean {
            return false
        }

        override fun isEnabled(): Boolean {
            return true
        }

        override fun isLocalTest(): Boolean {
            return false
        }

        class NetworkConfigImpl : NetworkConfigBase() {
            /**
             * Takes no action for any return code or error and never calls the callback.
             */
            override fun handleError(returnCode: Int, error: String?, callback: NetworkConfig.Callback?) {
            }

            override fun isEnabled(): Boolean {
                return true
            }

            override fun isAvailable(context: Context?): Boolean {
                return true
            }
        }
    }

    /**
     * Factory handed to lazy; it runs at most once and builds the shared task unless a patch
     * supplies one.
     */
    private object InstanceFactory : () -> PassportTask {
        override fun invoke(): PassportTask {
            val redirect = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17451)
            if (redirect.isSupported) {
                return redirect.result as PassportTask
            }
            return PassportTask()
        }
    }
}
