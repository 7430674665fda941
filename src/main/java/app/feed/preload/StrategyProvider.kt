/*
 * Exposes the shared preload queue holder. Every read of the queue property calls loadStrategy,
 * which returns a patched holder when PatchProxy supports the call and otherwise
 * PreloadQueueHolder.instance.value.
 */
package app.feed.preload

import app.preload.queue.PreloadQueueHolder
import app.preload.queue.PreloadTaskQueue
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StrategyProvider {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField val instance = StrategyProvider()

        /**
         * The queue that the preload store fills and the consumer drains.
         */
        val queue: PreloadQueueHolder
            get() = instance.loadStrategy()

        /**
         * Builds a new task queue on every call; unlike queue, it is not shared.
         */
        fun createTaskQueue() = PreloadTaskQueue()
    }

    fun loadStrategy(): PreloadQueueHolder {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 18846)
        return if (proxy.isSupported) {
            proxy.result as PreloadQueueHolder
        } else {
            PreloadQueueHolder.instance.value
        }
    }
}
