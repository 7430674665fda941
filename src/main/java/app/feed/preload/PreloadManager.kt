/*
 * Holds only a shared instance and a patch redirect field, with no behaviour of its own.
 */
package app.feed.preload

import com.meituan.robust.ChangeQuickRedirect

class PreloadManager {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField val instance: PreloadManager = PreloadManager()
    }
}
