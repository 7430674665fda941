/*
 * Defines the music-detail cell. Its view comes from the music-detail layout through
 * CarPlayFeedItem, and a MusicPresenter binds it. Visibility is decided in two layers. computeSpan
 * first hides the cell for non-ad items in full clean-screen mode, then defers to the companion's
 * shouldShow, which can also be called on its own and applies teen mode, half clean-screen and
 * scene rules in that order.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ad.filter.AdChecker
import app.carplay.config.CarPlayFeedItem
import app.feed.params.VideoItemParams
import app.feed.authorfollow.MusicPresenter
import app.feed.holder2.VideoScreenCleanState
import app.flavor.ServiceLocator
import app.teen.mode.TeenModePrefs
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.binding.Binding as LayoutNode
import app.ui.state.ViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/** 音乐 详情 小组件。 */
class MusicDetailBottomCell(priority: Int) : UiComponent(priority) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, parent), this, changeQuickRedirect, false, 16183)
        if (result.isSupported) {
            return result.result as View
        }
        return ServiceLocator.getService(CarPlayFeedItem::class.java).obtainView(
            context,
            R.layout.common_feed_layout_bottom_music_detail
        )
    }

    override fun createLayoutNode(): LayoutNode? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16181)
        if (result.isSupported) {
            return result.result as LayoutNode
        }
        return MusicPresenter()
    }

    override fun computeSpan(state: ViewState?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16184)
        if (result.isSupported) {
            return result.result as Int
        }
        // Raw ads are exempt from full clean mode, so an ad item still reaches shouldShow and may
        // stay visible.
        if (state is VideoItemParams && !AdChecker.isRawAd((state as VideoItemParams).aweme) && VideoScreenCleanState.isCleanModeAll()) {
            return View.GONE
        }
        return shouldShow(state)
    }

    companion object MusicDetailCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns View.GONE or View.VISIBLE. A null state passes only the teen check and then
         * shows.
         */
        fun shouldShow(state: ViewState?): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16180)
            if (result.isSupported) {
                return result.result as Int
            }
            //青少年模式必须移除
            if (TeenModePrefs.isTeenModeOn()) {
                return View.GONE
            }
            if (state != null) {
                // A non-null state is cast without a check, so any state type other than
                // VideoItemParams throws here.
                val videoParam = state as VideoItemParams
                //半屏时不显示
                if (VideoScreenCleanState.isCleanModeHalf() && !AdChecker.isRawAd(videoParam.aweme)) {
                    return View.GONE
                }

                // Example: sceneType 2 with sceneEnabled true hides the cell. sceneType 2 with
                // sceneEnabled false, or any other sceneType, leaves it visible.
                if (videoParam.sceneType == 2 && videoParam.sceneEnabled) {
                    return View.GONE
                }
            }
            return View.VISIBLE
        }
    }
}
