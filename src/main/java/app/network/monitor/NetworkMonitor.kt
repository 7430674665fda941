/*
 * A process-wide holder of the current network state and the listeners that want to hear about it.
 * The state starts as Undefined and is seeded once from connectivity when the object initializes.
 * notifyStateChanged hands a state to every registered listener, on the calling thread, in
 * registration order. A main-thread handler and a lock are exposed to the package alongside the
 * state. NetworkNotifyTask and NetworkRecheckTask re-send the stored state through
 * notifyStateChanged.
 */
package app.network.monitor

import android.os.Handler
import android.os.Looper
import com.ss.android.common.util.NetworkUtils
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 网络状态监测
 */
object NetworkMonitor {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The copy-on-write list lets listeners register or unregister during a notification; the loop
     * keeps iterating the snapshot it started with.
     */
    private val listeners: CopyOnWriteArrayList<NetworkStateListener> = CopyOnWriteArrayList()

    @JvmStatic
    fun getInstance(): NetworkMonitor = this

    @JvmField
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Marked volatile so a write on one thread is seen by reads on others; init replaces the
     * Undefined start value.
     */
    @Volatile
    @JvmField
    internal var networkState = NetworkState.NetworkUndefined

    @JvmField
    internal val stateLock = Any()

    /**
     * 通知变化
     */
    internal fun notifyStateChanged(state: NetworkState) {
        if (PatchProxy.proxy(
                arrayOf(state),
                this,
                changeQuickRedirect,
                false,
                18127
            ).isSupported
        ) {
            return
        }
        // Listeners are called one after another; an exception thrown by one propagates and the
        // remaining listeners are not called.
        for (listener in listeners) {
            Logger.d(
                "NetworkMonitorManager",
                "notify net state changed for class : ${listener.javaClass.simpleName}"
            )
            listener.onNetworkStateChanged(state)
        }
    }


    /**
     * 注册回调
     */
    fun registerListener(listener: NetworkStateListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                18130
            ).isSupported
        ) {
            return
        }
        // Registering the same listener twice keeps one entry, so it is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 解注册回调
     */
    fun unregisterListener(listener: NetworkStateListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                18129
            ).isSupported
        ) {
            return
        }
        // Removing a listener that was never registered leaves the list unchanged.
        listeners.remove(listener)
    }

    /**
     * 网络状态枚举
     */
    enum class NetworkState(val value: Int) {
        NetworkUndefined(0),
        NetworkAvailable(1),
        NetworkLost(2);

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }

    init {
        val app = AwemeApplication.getApplication()
        // After init the state is Available or Lost, depending on connectivity at that moment,
        // until something writes it again.
        networkState = if(NetworkUtils.isNetworkAvailable(app)){
            NetworkState.NetworkAvailable}
        else{ NetworkState.NetworkLost}
    }

}
