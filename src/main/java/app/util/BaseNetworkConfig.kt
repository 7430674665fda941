package app.util

import android.content.Context
import app.base.account.api.AccountNetwork
import app.util.network.config.NetworkConfig
import app.util.network.host.HostCheck

/**
 * What the account sign-in needs from the app: its context, network rules, the account network,
 * the host checker and the host it talks to.
 */
abstract class BaseNetworkConfig {

    abstract fun getApplicationContext(): Context

    abstract fun getNetworkConfig(): NetworkConfig

    abstract fun getAccountNetwork(): AccountNetwork

    abstract fun getHostChecker(): HostCheck

    abstract fun getHost(): String

    abstract fun isDebug(): Boolean

    abstract fun isEnabled(): Boolean

    abstract fun isLocalTest(): Boolean
}
