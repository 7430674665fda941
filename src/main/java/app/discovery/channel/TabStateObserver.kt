/*
 * Maps an integer load-more state onto the album fragment's footer: 0 shows the loading footer, -2
 * the empty footer, and -1 ends loading; null or any other value does nothing.
 */
package app.discovery.channel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class TabStateObserver<T>(val controller: TeenAlbumFragment) : Observer<T> {
    override fun onChanged(hint: T) {
        var alpha: Int? = hint as Int?
        if (PatchProxy.proxy(arrayOf<Any?>(alpha), this, changeQuickRedirect, false, 15134).isSupported) {
            return
        }
        // Here -1 and -2 mean other things than in TabModeObserver, where -1 shows empty and -2
        // shows error.
        if (alpha?.equals(0) === true) {
            controller.adapter.showLoadingFooter()
        } else if (alpha?.equals(-2) === true) {
            controller.adapter.showEmptyFooter()
        } else if (alpha?.equals(-1) === true) {
            controller.setLoading(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
