/*
 * Each call returns a new NetworkTimeout with its built-in 15, 15, 60 defaults.
 */
package app.config.network

class NetworkTimeoutProvider {
    fun getNetworkTimeout() = NetworkTimeout()
}
