/*
 * Builds PreloadTask values from a PlayAddr. The task URL is the first entry of urlList and the
 * key comes from computeKey, so two PlayAddr values with the same file hash give equal tasks.
 */
package app.feed.preload.task

import app.feed.cache.VideoPreloadConfig
import app.flow.reducer.VideoUrlProvider
import app.net.HexUtil
import app.video.model.PlayAddr
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreloadTasks {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // the file hash when present, else the MD5 of the processed first URL
    @JvmStatic
    fun computeKey(playAddr: PlayAddr): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(playAddr), null, changeQuickRedirect, true, 18870)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val fileHash = playAddr.fileHash
        if (fileHash != null) {
            return fileHash
        }
        // With no file hash, the key is the MD5 of the first URL after VideoUrlProvider.buildUrl
        // processes it; urlList must hold at least one entry.
        return HexUtil.md5String(VideoUrlProvider.buildUrl(playAddr.urlList[0]))
    }

    @JvmStatic
    fun newPreloadTask(playAddr: PlayAddr, size: Long = VideoPreloadConfig.cacheSize): PreloadTask {
        val proxy = PatchProxy.proxy(arrayOf<Any>(playAddr, size), null, changeQuickRedirect, true, 18871)
        return if (proxy.isSupported) {
            (proxy.result as PreloadTask)
        } else {
            // The task URL is the raw first entry, while a key without a file hash is computed
            // from the processed URL.
            PreloadTask(playAddr.urlList[0], computeKey(playAddr), size)
        }
    }
}
