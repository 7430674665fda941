/*
 * Has no logic of its own; PresenterFactory uses its instance and redirect as the patch target
 * when it creates presenters.
 */
package app.feed.preload

import com.meituan.robust.ChangeQuickRedirect

class PreloadPresenters {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField val instance = PreloadPresenters()
    }
}
