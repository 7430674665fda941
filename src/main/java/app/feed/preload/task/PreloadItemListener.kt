/*
 * Forwards the video engine's per-item preload callback for one PreloadTask. On info key 2 it
 * logs, records the task key in PreloadKeys and calls onPreloadFinished on the optional callback;
 * on key 3 it only calls onPreloadCancelled. Any other key is ignored.
 */
package app.feed.preload.task

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo
import app.feed.preload.PreloadKeys

class PreloadItemListener(
    @JvmField val task: PreloadTask,
    @JvmField val callback: PreloadCallback?
) : IPreLoaderItemCallBackListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun preloadItemInfo(info: PreLoaderItemCallBackInfo) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 18861)
        if (proxy.isSupported) {
            return
        }
        if (info.key == 2) {
            val fileInfo = info.preloadDataInfo
            // preloadDataInfo may be null, and the log then prints null for both key and cache
            // size.
            Logger.d("VideoPlayFlow", "tt preload finish, key ${fileInfo?.mKey}, cacheSize ${fileInfo?.mCacheSizeFromZero}")
            PreloadKeys.instance.addKey(task.key)
            callback?.onPreloadFinished(task)
        } else if (info.key == 3) {
            callback?.onPreloadCancelled(task)
        }
    }
}
