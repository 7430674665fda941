/*
 * Names the four kinds of preload presenter that PresenterFactory turns on from the cache mode and
 * maps to controllers.
 */
package app.feed.preload.task

import com.meituan.robust.ChangeQuickRedirect

enum class PreloadStrategy {
    PLAY_IDLE_PRELOAD_NEXT,
    PAUSED_PRELOAD_MORE,
    REPEAT_PLAY_PRELOAD,
    OLD_PRELOAD_STRATEGY;

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
