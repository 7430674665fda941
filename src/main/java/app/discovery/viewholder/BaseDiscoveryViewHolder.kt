/*
 * Base holder for discovery list rows that load their content through the LoadListener callbacks.
 * onStart clears isAttached, and onStop sets it and calls the subclass's loadContent, but only
 * while fragmentContext reports itself checked.
 */
package app.discovery.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import feed.discovery.learning.callback.Checkable
import feed.discovery.learning.callback.LoadListener

abstract class BaseDiscoveryViewHolder(itemView: View,
                                       val fragmentContext: Checkable) : RecyclerView.ViewHolder(itemView), LoadListener {
    var isAttached: Boolean = false

    override fun onStart() {
        isAttached = false
    }

    override fun onStop() {
        // Robust hot-fix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15248).isSupported) {
            return
        }
        isAttached = true
        // When isChecked is false nothing is loaded on this call, and this class has no other path
        // that calls loadContent.
        if (fragmentContext.isChecked()) {
            loadContent()
        }
    }

    abstract fun loadContent()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
