/*
 * Receives engine info events and logs them. For the mdlhitcachesize key it sets the owning
 * VideoEnginePlayer's mdlCacheHit flag.
 */
package app.player.async

import com.bytedance.common.utility.Logger
import com.ss.ttvideoengine.VideoEngineInfoListener
import com.ss.ttvideoengine.VideoEngineInfos

class EngineInfoListener(private val player: VideoEnginePlayer) : VideoEngineInfoListener {
    override fun onVideoEngineInfos(infos: VideoEngineInfos?) {
        if (infos == null) return
        Logger.d("ttPreload", "ttVideoEngineInfo; key ${infos.key}, cacheSize ${infos.usingMDLHitCacheSize}, taskKey ${infos.usingMDLPlayTaskKey}")
        if (infos.key == "mdlhitcachesize") {
            // Any positive size counts as a hit, and zero or a negative size clears the flag.
            player.mdlCacheHit = infos.usingMDLHitCacheSize > 0
        }
    }
}
