package app.player.prestart

import android.os.Bundle
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreStartPositionKeeper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var playProgress: Int = 0
    @JvmField
    var aid: String? = null

    /**
     * The kept progress when it was kept for the video with this aid, else null.
     */
    fun getPlayProgress(videoAid: String?): Int? =
        if (aid != null && aid == videoAid && playProgress > 0) playProgress else null

    fun reset() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 15371).isSupported) {
            return
        }
        Logger.i("PreStartPositionKeeper", "reset")
        playProgress = 0
        aid = null
    }

    /**
     * A null bundle, a bundle missing either "play_progress" or "aid", or a progress of zero or
     * less all clear the kept position, so a stale value from an earlier video never survives.
     */
    fun update(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 15369).isSupported) {
            return
        }
        if (bundle == null || !bundle.containsKey("play_progress")
            || !bundle.containsKey("aid")
        ) {
            reset()
        } else {
            val value = bundle.getInt("play_progress", 0)
            // The aid may still be null here even though the key is present; a null aid clears the
            // kept position.
            val valueAid = bundle.getString("aid", null)
            if (value > 0 && valueAid != null) {
                setValue(value, valueAid)
            } else {
                reset()
            }
        }
    }

    /**
     * Only called with a progress greater than zero; progress and aid are always written together.
     */
    private fun setValue(value: Int, videoAid: String) {
        if (PatchProxy.proxy(arrayOf(value, videoAid), this, changeQuickRedirect, false, 15372).isSupported) {
            return
        }
        Logger.i("PreStartPositionKeeper", " setValue : $value with aid $videoAid")
        playProgress = value
        aid = videoAid
    }

}
