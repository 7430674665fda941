/*
 * Defines the report cell, inflated from layout_bottom_report and bound to a
 * PlaybackStatePresenter. computeSpan first hides it for non-ad items in full clean-screen mode.
 * It then asks the companion's shouldShow, which shows the cell only for items that AwemeRiskUtils
 * marks as a warning risk but not as a vote risk.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ad.filter.AdChecker
import app.feed.params.VideoItemParams
import app.feed.authorfollow.PlaybackStatePresenter
import app.feed.holder2.VideoScreenCleanState
import app.carplay.report.AwemeRiskUtils
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.binding.Binding as LayoutNode
import app.ui.state.ViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/** 举报 小组件。 */
class ReportBottomCell(priority: Int) : UiComponent(priority) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, parent), this, changeQuickRedirect, false, 16188)
        if (result.isSupported) {
            return result.result as View
        }
        // Inflates into parent without attaching, so the caller decides when the view is added.
        return LayoutInflater.from(context).inflate(R.layout.layout_bottom_report, parent, false)
    }

    override fun createLayoutNode(): LayoutNode? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16186)
        if (result.isSupported) {
            return result.result as LayoutNode
        }
        return PlaybackStatePresenter()
    }

    override fun computeSpan(state: ViewState?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16189)
        if (result.isSupported) {
            return result.result as Int
        }
        // Same clean-mode gate as the music-detail cell: raw ads skip it and go straight to the
        // risk check.
        if (state is VideoItemParams && !AdChecker.isRawAd((state as VideoItemParams).aweme) && VideoScreenCleanState.isCleanModeAll()) {
            return View.GONE
        }
        return shouldShow(state)
    }

    companion object ReportCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun shouldShow(state: ViewState?): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 16185)
            if (result.isSupported) {
                return result.result as Int
            }
            // The nullable cast lets a null state fall through to GONE, while a non-null state of
            // any other type throws.
            val videoParam = state as VideoItemParams?
            if (videoParam != null) {
                val aweme = videoParam.aweme
                val warnRisk = AwemeRiskUtils.isWarnRisk(aweme)
                // Example: warnRisk true with voteRisk false gives VISIBLE. warnRisk true with
                // voteRisk true, or warnRisk false, gives GONE.
                if (warnRisk && !AwemeRiskUtils.isVoteRisk(aweme)) {
                    return View.VISIBLE
                }
            }
            return View.GONE
        }
    }
}
