package app.rifle.bridge

import app.bridge.BridgeAction
import app.bridge.BridgeCallback
import app.bridge.BridgeParams
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The web container's bridge events: each action's callbacks, told in the order they registered
 * of each event dispatched for it.
 */
class EventBus private constructor() {
    private val callbacks = ConcurrentHashMap<BridgeAction, CopyOnWriteArrayList<BridgeCallback<BridgeParams>>>()

    fun register(action: BridgeAction, callback: BridgeCallback<BridgeParams>) {
        val list = callbacks.getOrPut(action) { CopyOnWriteArrayList() }
        if (!list.contains(callback)) {
            list.add(callback)
        }
    }

    fun unregister(action: BridgeAction, callback: BridgeCallback<BridgeParams>) {
        callbacks[action]?.remove(callback)
    }

    fun dispatch(action: BridgeAction, params: BridgeParams?) {
        callbacks[action]?.forEach { it.onResult(params) }
    }

    companion object {
        private val bus by lazy { EventBus() }

        @JvmStatic
        fun getInstance(): EventBus = bus
    }
}
