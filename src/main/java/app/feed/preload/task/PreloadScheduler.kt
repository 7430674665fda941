package app.feed.preload.task

import com.meituan.robust.ChangeQuickRedirect

/**
 * Callbacks are registered separately from submitted tasks; cancel works by key.
 */
interface PreloadScheduler {
    fun addCallback(callback: PreloadCallback)
    fun cancel(key: String)
    fun removeCallback(callback: PreloadCallback)
    fun submit(task: PreloadTask)

    class Defaults {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
