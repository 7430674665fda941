package app.feed.preload

import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.atomic.AtomicBoolean

class PreloadFlags {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField val instance = PreloadFlags()
        /**
         * AtomicBoolean, so a started check and set can be done as one step across threads.
         */
        @JvmField var started = AtomicBoolean()

        /** Called once the engine's preload cache is on: preloading has started. */
        @JvmStatic
        fun onPreloadCacheOpen() {
            started.set(true)
        }
    }
}
