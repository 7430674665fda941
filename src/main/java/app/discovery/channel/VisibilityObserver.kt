/*
 * Passes each hasMore value from the view model to the fragment's setLoading, which turns
 * load-more on or off; the cast assumes T is Boolean.
 */
package app.discovery.channel

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibilityObserver<T>(private val fragment: TeenAlbumFragment) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 15132).isSupported) {
            return
        }
        fragment.setLoading(t as Boolean)
    }
}
