package app.discovery.channel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

/**
 * Maps an integer load status from the observed value onto the album fragment: 0 shows content, -1
 * empty, -2 error, -3 asks for a refresh; null and any other value do nothing.
 */
class TabModeObserver<T>(val controller: TeenAlbumFragment) : Observer<T> {
    override fun onChanged(hint: T) {
        var alpha: Int? = hint as Int?
        if (PatchProxy.proxy(arrayOf<Any?>(alpha), this, changeQuickRedirect, false, 15133).isSupported) {
            return
        }
        if (alpha?.equals(0) === true) {
            controller.statusView.showContent(true)
        } else if (alpha?.equals(-1) === true) {
            controller.statusView.showEmpty()
        } else if (alpha?.equals(-2) === true) {
            controller.statusView.showError()
        } else if (alpha?.equals(-3) === true) {
            TeenAlbumFragment.requestRefresh(controller, true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
