/*
 * Shows a mix as a full-screen feed, backed by a PagedLoader presenter and a MixBarPanel. onCreate
 * reads the mix id, owner uid, two time values and display flags from the arguments or saved state
 * and copies them onto the panel. onViewCreated binds the panel, points the presenter at it,
 * attaches a request source chosen by teen mode and fetches the first page. canLoadMore, onPrepare
 * and refresh then request more pages, and each of them goes through fetchFeed with a request type
 * number.
 */
package app.feed.mix.ui

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.fragment.component.FragmentComponent
import app.feed.holder2.FeedCallback
import app.feed.listener2.Refreshable
import app.image.fresco.loader.ActivityCodes
import app.guide.LoginHelper
import app.mix.album.AlbumDetailLoader
import app.mix.album.MixPageRequest
import app.mix.base.PagedLoader
import app.mix.compilation.CompilationUtils
import app.teen.mode.TeenModePrefs
import app.video.control.ClickData
import app.video.control.VideoActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MixFeedFragment : BaseFeedListFragment<PagedLoader, FullFeedFragmentPanel>(), Refreshable, FeedCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Casts the base fragment's panel to MixBarPanel. This cast holds because createPanel
         * builds a MixBarPanel; any other panel type, or a null one, would make it throw.
         */
        @JvmStatic
        fun getPanel(fragment: MixFeedFragment): MixBarPanel {
            return fragment.panel as MixBarPanel
        }
    }

    /**
     * Starts at 11 and is overwritten in onCreate from FEED_TYPE; createPanel passes this value to
     * MixBarPanel.
     */
    @JvmField
    var feedType = 11
    @JvmField
    var enterPage = ""
    @JvmField
    var mixId = ""
    @JvmField
    var mixUid = ""
    @JvmField
    var surfaceViewType = true
    /**
     * mixUpdatedTime and mixCurrentTime feed CompilationUtils.getPageOffset for the first page.
     * onCreate also stores them on the panel as mixTotalCount and currentEpisode.
     */
    @JvmField
    var mixUpdatedTime = 0L
    @JvmField
    var mixCurrentTime = 0L

    override fun getFeedType(): Int {
        return R.string.empty_mix_list
    }

    init {
        // The mix activity registers the loader for mob logging as soon as it builds the fragment.
        presenter = PagedLoader()
    }

    /**
     * Reuses the loader created in init, so the instance registered early is the one that serves
     * requests; a new one is built only when presenter is null.
     */
    override fun createPresenter(): PagedLoader {
        return presenter ?: PagedLoader()
    }

    override fun createPanel(): FullFeedFragmentPanel {
        return MixBarPanel("compilation", feedType + 0)
    }

    override fun onPause() {
        super.onPause()
        // Auto-play is switched off while paused, and onResume switches it back on.
        getPanel(this).enableAutoPlay = false
    }

    override fun canLoadMore(): Boolean {
        (presenter as PagedLoader).loadingMore = true
        // Sets loadingMore on the loader and then requests type 4, the same request onPrepare
        // makes; the base class gets fetchFeed's result.
        return fetchFeed(4)
    }

    override fun refreshFeed(isManual: Boolean): Boolean {
        // A failed base refresh returns false at once. Otherwise type 1 is fetched only when the
        // loader already holds a query request; without one the method returns true and fetches
        // nothing.
        if (!super.refreshFeed(isManual)) return false
        val presenter = presenter as PagedLoader
        return if (presenter.hasQueryRequest()) {
            fetchFeed(1)
        } else {
            true
        }
    }

    override fun onResume() {
        super.onResume()
        LoginHelper.register(this)
        getPanel(this).enableAutoPlay = true
    }

    override fun onLoadEmpty() {}

    override fun getEnterPage(): String? {
        return enterPage
    }

    // Teen mode requests by page offset only; otherwise the request also says whether the viewer is the author.
    fun fetchFeed(feedType: Int): Boolean {
        // Only type 1 carries a page offset. In teen mode the offset is narrowed with toInt();
        // outside teen mode it is passed as getPageOffset returns it.
        return if (TeenModePrefs.isTeenModeOn()) {
            if (feedType == 1) {
                (presenter as PagedLoader).fetch(
                    feedType,
                    mixId,
                    CompilationUtils.getPageOffset(mixUpdatedTime, mixCurrentTime).toInt()
                )
            } else {
                (presenter as PagedLoader).fetch(feedType, mixId)
            }
        } else {
            // The viewer counts as the author when mixUid equals the current user's id.
            val isAuthor = mixUid == UserManager.inst().curUserId
            if (feedType == 1) {
                (presenter as PagedLoader).fetch(
                    feedType,
                    mixId,
                    CompilationUtils.getPageOffset(mixUpdatedTime, mixCurrentTime),
                    isAuthor
                )
            } else {
                (presenter as PagedLoader).fetch(feedType, mixId, isAuthor)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. The panel is bound to the view and given its helpers before the
        // presenter is pointed at it, and the request source is attached before the first
        // fetchFeed(1).
        getPanel(this).let {
            it.bindViews(view, savedInstanceState)
            it.fragment = this@MixFeedFragment
        }
        // The fragment itself serves as the panel's status helper, view helper and comment panel.
        getPanel(this).statusHelper = this
        getPanel(this).viewHelper = this
        getPanel(this).commentPanel = this
        initRefresh()
        (presenter as PagedLoader).model = panel
        (presenter as PagedLoader).panel = panel
        (presenter as PagedLoader).attach(
            if (TeenModePrefs.isTeenModeOn()) {
                // Teen mode reads through AlbumDetailLoader and every other case through
                // MixPageRequest. This choice is made once per view, while fetchFeed checks teen
                // mode again on each call to pick its arguments.
                AlbumDetailLoader()
            } else {
                MixPageRequest()
            }
        )
        (presenter as PagedLoader).mixPanel = panel
        // The first page is type 1, with the page offset taken from the two mix times.
        fetchFeed(1)
        showLoadUnAvailableView(false)
        setFeedEnabled(true)
    }

    override fun onPrepare() {
        fetchFeed(4)
    }

    override fun createComponents(): SparseArray<FragmentComponent> {
        val components = super.createComponents()
        // Adds the panel under ActivityCodes.CODE_SECOND on top of the components the base class
        // creates.
        components.append(ActivityCodes.CODE_SECOND, panel)
        return components
    }

    private fun initRefresh() {
        mRefreshLayout.setOnRefreshListener(MixRefreshListener(this))
    }

    override fun getViewType(): Int {
        return 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments take priority over saved state. When both are null, the fields keep their
        // defaults and no panel field is set.
        val bundle =
            if (this.arguments != null) this.arguments else savedInstanceState
        if (bundle != null) {
            feedType = bundle.getInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 11)
            enterPage = bundle.getString("enter_page", "compilation")
            // getBoolean with no default gives false for a missing key, and that false turns
            // auto-play off on the panel further down.
            surfaceViewType = bundle.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE")
            val name = bundle.getString("mix_intent_name", "")
            mixId = bundle.getString("mix_intent_id", "")
            mixUid = bundle.getString("mix_intent_uid", "")
            mixUpdatedTime = bundle.getLong("mix_intent_updated", 0)
            mixCurrentTime = bundle.getLong("mix_intent_current", 0)
            // Each panel field is set through getPanel, so the base class must already have
            // created the panel here, because casting a null panel throws.
            getPanel(this).enterFrom = bundle.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "compilation")
            getPanel(this).setPageType(bundle.getInt("page_type", -1))
            getPanel(this).channelMobName = bundle.getString("channel_mob_name")
            getPanel(this).enableAutoPlay = surfaceViewType
            getPanel(this).mixName = name
            getPanel(this).mixId = mixId
            // mixUpdatedTime becomes the panel's total count and mixCurrentTime its current
            // episode.
            getPanel(this).mixTotalCount = mixUpdatedTime
            getPanel(this).currentEpisode = mixCurrentTime
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mix, container, false)
    }

    override fun onStop() {
        super.onStop()
        // LoginHelper registration lasts from onResume to onStop.
        LoginHelper.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        getPanel(this).unregisterEvents()
        // The loader is released only when a presenter exists.
        if (presenter != null) {
            (presenter as PagedLoader).release()
        }
        unBindInject()
    }

    override fun refresh() {
        val presenter = presenter as PagedLoader
        // Does nothing while the loader is loading or the refresh layout is refreshing, so a type
        // 2 request is not started on top of a running one.
        if (!presenter.isLoading() && !mRefreshLayout.mRefreshing) {
            (presenter as PagedLoader).loadingMore = true
            fetchFeed(2)
        }
    }

    private fun unBindInject() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickData) {
        // Clicks that arrive while the fragment is not added or not visible to the user are
        // ignored.
        if (isAdded && userVisible) {
            // At the last loaded item a "next_feed" click loads the next page instead.
            if (getPanel(this).isLastItem() && "next_feed" == event.target && getPanel(this).hasMore()) {
                onPrepare()
            } else {
                // Every other click goes to VideoActionHandler, including next_feed when the panel
                // reports no more items.
                VideoActionHandler.handleVideoAction(event, panel)
            }
        }
    }
}
