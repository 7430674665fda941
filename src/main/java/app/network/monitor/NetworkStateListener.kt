package app.network.monitor

/**
 * 网络变化回调
 */
interface NetworkStateListener {

    /**
     * 网络变化回调
     */
    fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState)
}
