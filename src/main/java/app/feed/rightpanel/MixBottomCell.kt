/*
 * Defines the related-compilation (mix) cell, bound by a MixNamePresenter. computeSpan runs its
 * checks in a fixed order: the global mix switch, then the state type, then a teen-mode shortcut,
 * then the item's own mix fields. The first check that decides returns at once.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.params.VideoItemParams
import app.feed.authorfollow.MixNamePresenter
import app.mix.compilation.CompilationUtils
import app.teen.mode.TeenModePrefs
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.binding.Binding as LayoutNode
import app.ui.state.ViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/** 相关合集小组件 */
class MixBottomCell(priority: Int) : UiComponent(priority) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, parent), this, changeQuickRedirect, false, 16178)
        if (result.isSupported) {
            return result.result as View
        }
        // Passing parent with attachToRoot false resolves the layout's params against parent but
        // leaves adding the view to the caller.
        return LayoutInflater.from(context).inflate(R.layout.common_feed_layout_bottom_mix, parent, false)
    }

    override fun createLayoutNode(): LayoutNode? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16177)
        if (result.isSupported) {
            return result.result as LayoutNode
        }
        return MixNamePresenter()
    }

    override fun computeSpan(state: ViewState?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16179)
        if (result.isSupported) {
            return result.result as Int
        }
        // The global mix switch comes first, so while it is off no item state can make the cell
        // visible.
        if (!CompilationUtils.isMixEnabled()) {
            return View.GONE
        }
        // Null or any other state type hides the cell, which makes the cast just below always
        // succeed.
        if (state !is VideoItemParams) {
            return View.GONE
        }

        @Suppress("NAME_SHADOWING")
        val state = state as VideoItemParams

        val aweme = state.aweme
        // In teen mode, a teen mix item outside a compilation page shows at once, before the
        // isMixAweme and hideMixEntry checks below can hide it.
        if (aweme != null && TeenModePrefs.isTeenModeOn() && aweme.isTeenMixAweme() && CompilationUtils.isNotCompilationType(state.eventType)) {
            return View.VISIBLE
        }
        // A missing item, an item that is not a mix, or one flagged hideMixEntry is hidden.
        if (aweme == null || !aweme.isMixAweme() || aweme.hideMixEntry) {
            return View.GONE
        }
        // Only mixType 0 shows, and only outside compilation events. Example: a mix item with
        // mixType 1 returns GONE even when eventType is not a compilation.
        return if (CompilationUtils.isNotCompilationType(state.eventType) && aweme.mixInfo.mixType == 0) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
