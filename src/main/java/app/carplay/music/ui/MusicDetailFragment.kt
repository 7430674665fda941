/*
 * Shows one music's cover, title, author and use count alongside a DetailAwemeListFragment for the
 * same music id. The arguments are read into musicId, musicFrom and clickReason. These values feed
 * both the list page and the presenter's loadMusicDetail call. Results arrive through the
 * TaskCallback methods onSuccess and onFailure, which either fill in the views or mark a retry as
 * pending. Views looked up by id are cached in viewCache until afterDestroy clears it.
 */
package app.carplay.music.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.image.fresco.loader.RemoteImageLoader
import app.detail.awemelist.DetailAwemeListFragment
import app.discovery.header.BaseHeaderFragment
import app.feed.task.FeedCallbackHolder
import app.feed.task.TaskCallback
import app.util.count.CountFormatter
import app.net.json.ErrorReporter
import app.flavor.ServiceLocator
import app.feed.net.model.MusicResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import app.mvp.BasePresenter as c
import java.util.HashMap

class MusicDetailFragment : BaseHeaderFragment(), TaskCallback {

    /**
     * Filled by restoreArguments; a missing "id" key keeps the empty default. The value is sent
     * unchanged to both the list page and the detail request.
     */
    private var musicId: String = ""
    private var musicFrom: String? = null
    /**
     * Stays 0 unless the arguments carry "click_reason", and is sent with musicId on every detail
     * load.
     */
    private var clickReason = 0
    /**
     * Serves both as the page tag and as the tag under which createPageModel looks for an existing
     * list fragment.
     */
    private val fragmentTag = "music_list_fragment_tag"
    /**
     * Created lazily by findViewById. It can also hold null for an id whose view was not found,
     * and such ids are searched again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun afterCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState),this, changeQuickRedirect, false, 12785).isSupported) {
            return
        }
        super.afterCreate(savedInstanceState)
        ServiceLocator.initFresco(AwemeApplication.getInstance().frescoInitComponent)
    }

    override fun createPageModel(): DetailAwemeListFragment {

        val result = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 12787)
        if(result.isSupported){
            return result.result as DetailAwemeListFragment
        }

        // Because of as?, a fragment of another type under this tag also leads to a new instance,
        // built from 0, "single_song", musicId and musicFrom.
        val fragment =
            P1().findFragmentByTag(fragmentTag) as? DetailAwemeListFragment

        return fragment ?: DetailAwemeListFragment.newInstance(
            0,
            "single_song",
            musicId,
            musicFrom
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): c<app.mvp.BaseMvpView> {

        val result = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 12786)
        if(result.isSupported){
            return result.result as c<app.mvp.BaseMvpView>
        }

        // refreshData casts this presenter back to FeedCallbackHolder to call loadMusicDetail.
        return FeedCallbackHolder() as c<app.mvp.BaseMvpView>
    }

    override fun getLayoutId(): Int {
        return R.layout.carplay_fragment_music_detail
    }

    override fun getPageTag(): String {
        return fragmentTag
    }

    override fun getPageId(): String {
        return "single_song"
    }

    override fun restoreArguments(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle),this, changeQuickRedirect, false, 12791).isSupported) {
            return
        }
        // A null bundle leaves all three fields at their defaults.
        bundle?.run {
            musicId = getString("id") ?: ""
            musicFrom = getString("extra_music_from")
            clickReason = getInt("click_reason", 0)
        }
    }

    override fun onSuccess(musicResult: MusicResult?) {
        if (PatchProxy.proxy(arrayOf(musicResult),this, changeQuickRedirect, false, 12781).isSupported) {
            return
        }
        val musicInfo = musicResult?.musicInfo
        // The views are filled only when both the result and its musicInfo are present; if either
        // is null, the else branch runs.
        if (musicResult != null && musicInfo != null) {
            getStatusView().b(true)

            RemoteImageLoader.loadImage(findViewById(R.id.music_cover) as RemoteImageView?, musicInfo.coverThumb)

            (findViewById(R.id.tv_music_title) as TextView).text = musicInfo.musicName
            (findViewById(R.id.tv_music_author) as TextView).text = musicInfo.authorName
            (findViewById(R.id.tv_music_used) as TextView).text =
                Y1().getString(R.string.aweme_use_count, CountFormatter.formatCount(musicInfo.userCount.toLong()))
            // A successful load clears the flag that onFailure or refreshData may have set.
            retryPending = false
        } else {
            getStatusView().b(false)
        }
    }

    override fun onFailure(e: Throwable) {
        if (PatchProxy.proxy(arrayOf(e),this, changeQuickRedirect, false, 12788).isSupported) {
            return
        }
        getStatusView().e(true)
        ErrorReporter.report(N1(), e as Exception)
        // Marks a retry as pending; a later onSuccess clears the flag again.
        retryPending = true
    }

    override fun releaseResources() {
        if (PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 12783).isSupported) {
            return
        }
        // Clears only the view cache; afterDestroy calls this after the base teardown.
        viewCache?.clear()
    }

    override fun refreshData(retry: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (retry) 1.toByte() else 0.toByte()),this, changeQuickRedirect, false, 12782).isSupported) {
            return
        }
        // When g(true) returns false, no request is sent and retryPending is set instead.
        if (getStatusView().g(true)) {
            (presenter as FeedCallbackHolder).loadMusicDetail(musicId, clickReason)
            // Only a retry also asks the list page to request its awemes again; a plain refresh
            // loads just the music detail.
            if (retry) {
                getPageModel().requestAwemes()
            }
        } else {
            retryPending = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T {

        val result = PatchProxy.proxy(arrayOf(id),this, changeQuickRedirect, false, 12789)
        if(result.isSupported){
            return result.result as T
        }

        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Example: the first call for R.id.tv_music_title searches the root view and stores the
        // result, and later calls return the stored view without searching.
        var itemView = viewCache!![id]
        if (itemView == null) {
            // If M is null, null is returned and nothing is cached, so the lookup is tried again
            // later.
            val rootView = M ?: return null as T
            itemView = rootView.findViewById(id)
            viewCache!![id] = itemView
        }
        return itemView as T
    }

    override fun afterDestroy() {
        if (PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 12790).isSupported) {
            return
        }
        super.afterDestroy()
        releaseResources()
    }


    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The page of one music, with the arguments that restoreArguments reads. */
        fun newInstance(musicId: String, musicFrom: String?, clickReason: Int) = MusicDetailFragment().apply {
            // The keys match those that restoreArguments reads: "id", "extra_music_from" and
            // "click_reason".
            arguments = Bundle().apply {
                putString("id", musicId)
                putString("extra_music_from", musicFrom)
                putInt("click_reason", clickReason)
            }
        }
    }
}
