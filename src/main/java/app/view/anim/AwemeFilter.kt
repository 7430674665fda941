/*
 * Filters feed items and reads or writes their collected flag, choosing the minor or normal status
 * field by whether teen mode is on.
 */
package app.view.anim

import app.player.prestart.AwemeManager
import app.teen.mode.TeenModePrefs
import com.ss.android.ugc.aweme.feed.model.Aweme

object AwemeFilter {
    /**
     * 过滤删除的视频
     */
    fun filterAwemes(list: MutableList<Aweme>?, requestId: String): MutableList<Aweme>? {
        // The request id is stamped on every item, including ones then dropped; a null list gives
        // null.
        list?.forEach { it.requestId = requestId }
        // Drops deleted items and any type outside 0, 1, 2, then keeps what cacheAweme returns for
        // each survivor rather than the input item.
        return list?.filterNot { it.status.isDelete || !isEffectiveType(it) }
            ?.toMutableList()?.mapIndexed { index, aweme ->
                AwemeManager.getInstance().cacheAweme(aweme)
            }?.toMutableList()
    }

    val EFFECTIVE_AWEME_TYPES = listOf(
        0,
        1,
        2
    )

    fun isEffectiveType(aweme: Aweme): Boolean {
        return aweme.awemeType in EFFECTIVE_AWEME_TYPES
    }

    /**
     * 是否是视频
     */
    fun isVideo(aweme: Aweme): Boolean {
        return aweme.awemeType == 0
    }


    /**
     * 是否被收藏
     */
    fun hasCollected(aweme: Aweme): Boolean {
        // Teen mode is read on every call, so the same item can report differently after the mode
        // changes.
        return if (TeenModePrefs.isTeenModeOn()) {
            aweme.minorCollectStatus == 1
        } else {
            aweme.normalCollectStatus == 1
        }
    }

    /**
     * 设置收藏状态
     */
    fun setCollectStatus(aweme: Aweme, isCollected: Boolean) {
        if (TeenModePrefs.isTeenModeOn()) {
            aweme.minorCollectStatus = if (isCollected) 1 else 0
        } else {
            aweme.normalCollectStatus = if (isCollected) 1 else 0
        }
    }
}
