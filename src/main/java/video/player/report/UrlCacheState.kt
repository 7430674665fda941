package video.player.report

import app.flow.reducer.PlayerController
import app.flow.reducer.VideoUrlSource
import com.meituan.robust.ChangeQuickRedirect

class UrlCacheState(val urlProvider: VideoUrlSource) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * These fields start at -1, which marks them as not yet set.
     */
    var cachedTimestamp: Long = -1
    var cachedIndex: Int = - 1
    var lastUpdateTime: Long = -1
    var cachedPriority: Int = -1
    /**
     * The player type is read once, when the object is built, and does not follow later player
     * changes.
     */
    val playerType = PlayerController.getTypeName()

}
