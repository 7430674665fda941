/*
 * Defines scheduling of preload tasks, cancelled by key, with PreloadCallback listeners added and
 * removed. The default submit only logs the task, so an implementer that does not override it just
 * logs.
 */
package app.feed.preload.task

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect

interface PreloadScheduler {
    fun addCallback(callback: PreloadCallback)
    fun cancel(key: String)
    fun removeCallback(callback: PreloadCallback)
    fun submit(task: PreloadTask) {
        Logger.d("Preload", "submit $task")
    }

    class Defaults {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
