package app.util.network

import app.util.BaseNetworkConfig

/**
 * Holds the network config that the passport task installs, for the account requests that follow.
 */
object AppContextProvider {

    @Volatile
    var config: BaseNetworkConfig? = null
        private set

    @JvmStatic
    fun init(config: BaseNetworkConfig) {
        this.config = config
    }
}
