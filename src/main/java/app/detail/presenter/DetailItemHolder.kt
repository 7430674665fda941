/*
 * Wraps an already existing view as a UiComponent so the title component can be attached to it
 * without inflating a layout.
 */
package app.detail.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.detail.hotspot.title.TitleContainerComponent
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DetailItemHolder(@JvmField val root: View) : UiComponent() {
    /**
     * Ignores context and parent and returns the stored root, so every call yields the same view.
     */
    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, parent), this, changeQuickRedirect, false, 14982)
        if (result.isSupported)
            return result.result as View
        return root
    }

    override fun createChildren(): List<UiComponent> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14981)
        if (result.isSupported)
            return result.result as List<UiComponent>
        // The only child shares root with this holder, so the title container works inside the
        // same view tree.
        val sub = ArrayList<UiComponent>()
        sub.add(TitleContainerComponent(root))
        return sub
    }

    /**
     * Null here, so no layout binding is made for this holder.
     */
    override fun createLayoutNode(): Binding? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
