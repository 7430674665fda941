package search.model

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.network.monitor.NetworkMonitor
import app.network.monitor.NetworkStateListener

/**
 * Shared by the music guide's pages (activity scope): its state holder tells a bound listener
 * when the network connection comes and goes, for as long as its owner lives.
 */
class SearchMusicViewModel : ViewModel() {

    val stateHolder = StateHolder()

    interface StateListener {
        fun onConnectionChanged(connected: Boolean)
    }

    class Builder {
        var listener: StateListener? = null
    }

    class StateHolder {
        fun bind(owner: LifecycleOwner, builder: Builder) {
            val listener = builder.listener ?: return
            val networkListener = object : NetworkStateListener {
                override fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState) {
                    listener.onConnectionChanged(networkState == NetworkMonitor.NetworkState.NetworkAvailable)
                }
            }
            NetworkMonitor.registerListener(networkListener)
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    NetworkMonitor.unregisterListener(networkListener)
                }
            })
        }
    }
}
