/*
 * Handles a click on a feed item's mix entry. It reads the bound item from the owning
 * MixNamePresenter at click time, so the listener always acts on the item bound when the click
 * happens. It then picks title, id and episode counts from either the teen album or the regular
 * mix info, reports a click_compilation event, and opens the mix page through VideoPlayFlow.
 */
package app.feed.authorfollow

import android.app.Activity
import android.view.View
import app.discovery.tabs.DiscoveryEventHelper
import app.mix.compilation.CompilationReporter
import app.teen.mode.TeenModePrefs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import video.flow.VideoPlayFlow

class MixClickListener(presenter: MixNamePresenter) : View.OnClickListener {
    val presenter: MixNamePresenter
    init {
        this.presenter = presenter
    }

    public override fun onClick(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    v
                ), this, changeQuickRedirect, false, 15982
            ).isSupported
        ) return
        val params = presenter.videoItemParams
        // A second PatchProxy check runs against VideoPlayFlow's own redirect. A null params also
        // ends the click, with nothing reported or opened.
        if (PatchProxy.proxy(
                arrayOf<Any?>(params),
                VideoPlayFlow,
                VideoPlayFlow.changeQuickRedirect,
                false,
                16434
            ).isSupported || params == null
        ) return
        // If the fragment's host is not an Activity, the click does nothing.
        val activity = params.fragment.activity as? Activity ?: return
        val title: String
        // Missing fields fall back to defaults: mixId to an empty string, title to an empty
        // string, and both episode counts to 0. These defaults are still reported and passed to
        // the mix page.
        var mixId = ""
        val totalEpisode: Long
        var currentEpisode = 0L
        // Teen mode shows albums instead of regular mixes
        if (TeenModePrefs.isTeenModeOn()) {
            title = params.aweme?.teenAlbumInfo?.title ?: ""
            val albumId = params.aweme?.teenAlbumInfo?.albumId
            if (albumId != null) {
                mixId = albumId
            }
            // The teen album count is converted to Long so that both branches assign the same type
            // to totalEpisode.
            totalEpisode = params.aweme?.teenAlbumInfo?.status?.totalEpisode?.toLong() ?: 0L
            val current = params.aweme?.teenAlbumInfo?.status?.currentEpisode
            if (current != null) {
                currentEpisode = current.toLong()
            }
        } else {
            title = params.aweme?.mixInfo?.mixName ?: ""
            val id = params.aweme?.mixId
            if (id != null) {
                mixId = id
            }
            // In the regular branch, totalEpisode takes updatedToEpisode, the number of episodes
            // released so far.
            totalEpisode = params.aweme?.mixInfo?.statis?.updatedToEpisode ?: 0L
            val statis = params.aweme?.mixInfo?.statis
            if (statis != null) {
                currentEpisode = statis.currentEpisode
            }
        }
        val authorUid = params.aweme.authorUid
        // Only the "discover" event type uses the reporter overload that adds the last discovery
        // tab name; every other event type goes through sendCompilationEvent.
        if (params.eventType == "discover") {
            CompilationReporter.reportCompilationEvent("click_compilation", mixId, params.eventType, DiscoveryEventHelper.lastTabName, 1)
        } else {
            CompilationReporter.sendCompilationEvent(mixId, params.eventType, "click_compilation")
        }
        VideoPlayFlow.openMixPage(
            activity,
            title,
            mixId,
            totalEpisode,
            currentEpisode,
            authorUid,
            params.eventType,
            params.pageType,
            params.requestId,
            1
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
