/*
 * Shows a three-column grid of videos for a music, challenge or sticker detail page, and loads
 * them through a presenter whose model is chosen by the list type. onCreate reads the arguments
 * that newInstance packs. onViewCreated then wires up the grid, the adapter and the status view
 * and starts the first request. setUserVisibleHint can also trigger that request, but requestPage
 * clears shouldLoadMore so it runs only once. The showLoadMore* callbacks drive the full-page
 * status view, while the showRefresh* callbacks drive the adapter footer, and tapping a video
 * stores the list state in MemoryStorage before routing to the detail screen.
 */
package app.detail.awemelist

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import carplay.detail.adapter.DetailAwemeAdapter
import app.feed.model.FeedState
import app.feed.model.LabelInfo
import carplay.detail.presenter.AwemeListPresenter
import carplay.detail.presenter.AwemeListView
import app.detail.base.MemoryStorage
import app.discovery.header.ViewBoundFragment
import app.challenge.feed.page.FeedPageLoader
import app.feed.task.FeedListLoader
import app.feed.paging.AwemeListPager
import app.ui.error.ClickThrottle
import app.player.prestart.AwemeManager
import app.feed.listener.AwemeItemListener
import app.feed.source2.SourceIdUpdater
import app.launch.bindLoadMore
import app.feed.track.holder.BaseCardAdapter
import app.feed.listener2.LoadMoreCallback
import app.router.RouteBuilder
import app.router.UrlRouter
import app.feed.adapter.AwemeGridItem
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager
import com.ss.android.ugc.aweme.views.FpsRecyclerView
import com.ss.android.common.util.NetworkUtils
import app.net.ToastUtils
import java.math.BigDecimal

// List types: 0 and 1 are music lists, 2 and 3 are challenge lists, 6 is a sticker list.
class DetailAwemeListFragment : ViewBoundFragment<AwemeListView, AwemeListPresenter>(), AwemeItemListener, AwemeListView, BaseCardAdapter.AdapterListener, LoadMoreCallback {

    private var detailId: String = ""
    private var awemeFrom: String? = ""
    /**
     * Selects the presenter model, the LabelInfo sent with each request and the route parameters
     * built in onItemClick. Values other than 0, 1, 2, 3 and 6 match no branch, so no request is
     * sent.
     */
    private var listType = 0
    private var eventLabel: String = ""
    private var spanCount = 3
    /**
     * Starts true so the first loadIfNetworkAvailable call requests a page. requestPage sets it to
     * false, so later visibility changes do not request again.
     */
    private var shouldLoadMore = true
    private lateinit var mAdapter: DetailAwemeAdapter
    /**
     * True only when eventLabel is "challenge" and detailId does not parse as a number. Sticker
     * requests pass false regardless of this field.
     */
    private var isChallenge = false
    /**
     * Resolved through requireView on first access, so it must not be read before the view exists.
     */
    private val statusView: LoadingStatusView by lazy {
        requireView().findViewById(R.id.status_view)
    }
    private val recyclerView: RecyclerView by lazy {
        requireView().findViewById<FpsRecyclerView>(R.id.recycler_view)
    }
    /**
     * Returned by hasMore. setLoading sets it from the hasMore flag that showRefreshData and
     * showLoadMoreData receive.
     */
    private var refreshing = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicking the error text retries through requestPage, the same path the first load takes.
        statusView.setBuilder(LoadingStatusView.Builder(context).apply {
            textColor = ContextCompat.getColor(requireContext(), R.color.setting_item_right_tx_color)
        }
            .setEmptyText(R.string.empty_works)
            .setLoadingText(R.string.load_status_loading)
            .setErrorText(R.string.load_status_error) { requestPage() })
        // spanCount 3 gives three columns, and the decoration adds a 6dp gap converted to pixels.
        recyclerView.layoutManager = WrapGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.addItemDecoration(AwemeGridItem(ToastUtils.dip2Px(context, 6f).toInt()))
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = true
        // Scroll-to-end events arrive in loadMore, which sends a presenter refresh rather than a
        // page request.
        recyclerView.bindLoadMore(this)
        mAdapter = DetailAwemeAdapter(eventLabel).apply {
            footerTextColor = ContextCompat.getColor(requireContext(), R.color.aweme_list_loading_text_color)
        }
        mAdapter.adapterListener = this
        mAdapter.trackLabel = "detail_list"
        mAdapter.listener = this
        recyclerView.adapter = mAdapter
        (recyclerView as? FpsRecyclerView)?.setLabel("detail_list")
        loadIfNetworkAvailable()
    }

    override fun hasMore(): Boolean = refreshing

    /**
     * Chooses the loader by listType: FeedListLoader for music lists, FeedPageLoader for challenge
     * lists and AwemeListPager for sticker lists. Any other value leaves the model unset.
     */
    override fun createPresenter(): AwemeListPresenter {
        return AwemeListPresenter().apply {
            when (listType) {
                0, 1 -> setModel(FeedListLoader())
                2, 3 -> setModel(FeedPageLoader())
                6 -> setModel(AwemeListPager())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.carplay_fragment_detail_aweme_list, container, false)
    }

    /**
     * Guards run in this order: double-click throttle, network check with a toast, null aweme or
     * detached fragment, then a finishing activity. Any failed guard returns without navigating.
     */
    override fun onItemClick(view: View?, aweme: Aweme?, position: String?) {
        if (ClickThrottle.isDoubleClick(view)) return
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.network_unavailable)
            return
        }
        if (aweme == null || activity == null) return
        val activity: Activity = this.activity!!
        if (activity.isFinishing) {
            Logger.i("AudioManagerHelper", "DetailAwemeListFragment isFinishing click block")
            return
        }
        Logger.i("AudioManagerHelper", "DetailAwemeListFragment click")
        var videoFrom = ""
        var param = ""
        // Maps the list type to route keys. For example, listType 6 gives video_from
        // "from_sticker" and puts detailId under "sticker_id". Types outside the three groups
        // leave both values empty.
        if (listType == 3 || listType == 2) {
            videoFrom = "from_challenge"
            param = "challenge_id"
        } else if (listType == 1 || listType == 0) {
            videoFrom = "from_music"
            param = "music_id"
        } else if (listType == 6) {
            videoFrom = "from_sticker"
            param = "sticker_id"
        }
        val model = (presenter as AwemeListPresenter).getModel()
        // Snapshots the model's paging state before routing: timestamp takes its cursor, and count
        // is 1 or 0 as a hasMore flag.
        MemoryStorage.getInstance().setState(FeedState().apply {
            timestamp = model.cursor
            count = if (model.hasMore()) 1 else 0
            // When this check returns false, items is set to a new ArrayList copy, so later
            // changes to the model's list do not alter the stored state.
            if (!f.v.t.Y(model.items)) {
                val list = ArrayList<Aweme>()
                list.addAll(model.items)
                items = list
            }
        })
        // video_challenge_profile_from carries awemeFrom only for challenge lists (types 2 and 3)
        // and is empty for all other types.
        UrlRouter.getInstance().openUrlWithActivity(activity, RouteBuilder.create("aweme://aweme/detail/" + aweme.aid).addStringParam("refer", position).addStringParam("video_from", videoFrom).addStringParam("video_challenge_profile_from", if (listType == 3 || listType == 2) awemeFrom else "").addIntParam("video_type", listType).addIntParam("profile_enterprise_type", aweme.enterpriseType).addStringParam(param, detailId).addStringParam("page", eventLabel).buildUrl())
        SourceIdUpdater.bindSourceId(aweme)
    }

    /**
     * Each visibility change retries the first load, which only sends a request while
     * shouldLoadMore is still true and the network is up.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadIfNetworkAvailable()
    }

    /**
     * Receives the hasMore flag. False detaches this fragment as the adapter listener and resets
     * the load-more state, and nothing in this class attaches the listener again.
     */
    override fun setLoading(isLoading: Boolean) {
        refreshing = isLoading
        if (!isLoading) {
            mAdapter.adapterListener = null
            mAdapter.resetLoadMoreState()
        }
    }

    /**
     * An empty refresh ends paging through setLoading(false) without touching the status view.
     */
    override fun showRefreshEmpty() {
        setLoading(false)
    }

    /**
     * An empty first page shows the empty text over the whole list area.
     */
    override fun showLoadMoreEmpty() {
        with(statusView) {
            visibility = View.VISIBLE
            showEmpty()
        }
    }

    /**
     * Refresh errors appear only in the adapter footer, not in the full-page status view.
     */
    override fun showRefreshError(exception: Exception) {
        mAdapter.showLoadMoreError()
    }

    override fun showLoadMoreError(exception: Exception) {
        with(statusView) {
            visibility = View.VISIBLE
            showError()
        }
    }

    override fun loadMore() {
        requestAwemes()
    }

    override fun showRefreshLoading() {
        mAdapter.showLoadMoreLoading()
    }

    override fun showLoadMoreLoading() {
        with(statusView) {
            visibility = View.VISIBLE
            showLoading()
        }
    }

    /**
     * Replaces the adapter contents and then stores hasMore, so hasMore returns false once the
     * last page is shown.
     */
    override fun showRefreshData(data: List<Aweme>, hasMore: Boolean) {
        with(mAdapter) {
            setData(data)
            notifyDataSetChanged()
        }
        setLoading(hasMore)
    }

    /**
     * Appends a page, hides the full-page status view and stores hasMore.
     */
    override fun showLoadMoreData(data: List<Aweme>, hasMore: Boolean) {
        with(mAdapter) {
            notifyDataSetChanged()
            appendData(data)
        }
        with(statusView) {
            hideStatus()
            visibility = View.GONE
        }
        setLoading(hasMore)
    }

    /**
     * Sends a presenter refresh with the same LabelInfo that requestPage builds. The branches for
     * types 0–3 are identical, and sticker lists pass false for the challenge flag.
     */
    override fun requestAwemes() {
        when (listType) {
            0, 1 -> (presenter as AwemeListPresenter).refresh(LabelInfo(detailId, listType, isChallenge))
            2, 3 -> (presenter as AwemeListPresenter).refresh(LabelInfo(detailId, listType, isChallenge))
            6 -> (presenter as AwemeListPresenter).refresh(LabelInfo(detailId, listType, false))
        }
    }

    /**
     * Without a network connection it shows a toast, but only when attached to an activity. With a
     * connection it requests a page while shouldLoadMore is true.
     */
    private fun loadIfNetworkAvailable() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (activity == null) return
            ToastUtils.showToast(activity, R.string.network_unavailable)
        } else {
            if (shouldLoadMore) {
                requestPage()
            } else if (userVisibleHint && shouldLoadMore) {
                requestPage()
            }
        }
    }

    /**
     * Returns before shouldLoadMore is cleared, so a call made before viewReady leaves the first
     * load pending for a later call.
     */
    private fun requestPage() {
        if (!viewReady) {
            return
        }
        // Cleared before dispatch so that repeated visibility callbacks do not send a second
        // first-page request.
        shouldLoadMore = false
        when (listType) {
            0, 1 ->
                (presenter as AwemeListPresenter).loadMore(LabelInfo(detailId, listType, isChallenge))

            2, 3 ->
                (presenter as AwemeListPresenter).loadMore(LabelInfo(detailId, listType, isChallenge))

            6 -> (presenter as AwemeListPresenter).loadMore(LabelInfo(detailId, listType, false))
        }
    }

    /**
     * Reads the keys written by newInstance. Bundle.getString with a default returns "" for a
     * missing or null value, so a null awemeFrom becomes "". For example, eventLabel "challenge"
     * with detailId "abc" makes isChallenge true, while detailId "12345" makes it false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            detailId = getString("detail_id", "")
            awemeFrom = getString("detail_aweme_from", "")
            listType = getInt("detail_aweme_list_type", 0)
            eventLabel = getString("event_label", "")
        }
        isChallenge = TextUtils.equals("challenge", eventLabel) && !isNumber(detailId)
    }

    /**
     * Any string that BigDecimal accepts counts as a number, such as "1.5" or "-2e3". A parse
     * exception returns false.
     */
    private fun isNumber(arg: String): Boolean {
        return try {
            BigDecimal(arg).toString()
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the AwemeManager cache entries for every item the presenter's model still
        // holds.
        AwemeManager.getInstance().clearCache((presenter as AwemeListPresenter).getModel().items)
    }

    companion object {

        /**
         * Packs the four values under the keys that onCreate reads back. listType picks the
         * loader, the request flags and the route parameters.
         */
        fun newInstance(listType: Int, eventLabel: String, id: String, awemeFrom: String?) = DetailAwemeListFragment().apply {
            arguments = Bundle().apply {
                putString("detail_id", id)
                putString("event_label", eventLabel)
                putString("detail_aweme_from", awemeFrom)
                putInt("detail_aweme_list_type", listType)
            }
        }
    }
}
