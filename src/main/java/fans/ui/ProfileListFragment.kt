package fans.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event2.presenter.AwemeCallback
import app.analytics.event2.presenter.BaseFeedPresenter
import app.feed.base.BaseFeedFragment
import app.feed.listener2.LoadMoreCallback
import app.profile.follow.HiddenAwemeListPresenter
import app.profile.follow.ProfileAwemeListModel
import app.router.RouteBuilder
import app.router.UrlRouter
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * A profile tab listing a user's videos: posts (type 0) or likes (type 1). Its presenter's list
 * request feeds a grid; the status view shows loading, empty and error, and the grid's footer
 * loads the next page. Subclasses pick their own presenter, event names and detail parameters.
 */
open class ProfileListFragment : BaseFeedFragment(), AwemeCallback<Aweme>, LoadMoreCallback {
    var bottomHeight = 0
    /** The count of videos the profile gives for this tab. */
    var itemCount = 0
    /** Set when the tab's list changed elsewhere, so it reloads when next shown. */
    var needsRefresh = false
    var type = 0
    var userId: String? = ""
    var isSelf = false
    var enterMethod: String? = ""
    var isSelectedTab = false
    var isPrimaryTab = false
    var isCurrentTab = false
    /** The profile's user has been loaded and userId is the server's. */
    var isUserReady = false
    /** The list may show compilations among the videos. */
    var isSupportMix = false

    /** Whether an empty list shows the hint below the status view. */
    var hasFavoriteHint = false

    val videoType: Int
        get() = type

    lateinit var presenter: BaseFeedPresenter<*>
    lateinit var mStatusView: DmtStatusView
    lateinit var statusBuilder: DmtStatusView.a
    lateinit var statusController: ProfileAwemeAdapter
    lateinit var hideFavoriteHintView: ViewStub
    private var favoriteHint: View? = null

    open fun getEventType(): String = when {
        type == 0 && isSelf -> "homepage_mine_works"
        type == 0 -> "author_page_works"
        isSelf -> "homepage_mine_like"
        else -> "author_page_like"
    }

    open fun getEnterFrom(): String = if (isSelf) "from_profile_self" else "from_profile_other"

    open fun getEmptyTextRes(): Int = R.string.load_status_empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bottomHeight = it.getInt(ARG_BOTTOM_HEIGHT)
            type = it.getInt(ARG_TYPE)
            userId = it.getString(ARG_USER_ID, "")
            isSelf = it.getBoolean(ARG_IS_SELF)
            hasFavoriteHint = it.getBoolean(ARG_FAVORITE_HINT, isSelf)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStatusView = view.findViewById(R.id.profile_list_status)
        hideFavoriteHintView = view.findViewById(R.id.profile_list_favorite_hint)
        statusBuilder = DmtStatusView.a.a(requireContext())
        statusController = ProfileAwemeAdapter(this)
        statusController.loadMoreListener = this
        val list = view.findViewById<RecyclerView>(R.id.profile_list_recycler)
        list.setPadding(0, 0, 0, bottomHeight)
        list.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            // The footer takes a whole row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (position == statusController.itemCount - 1) SPAN_COUNT else 1
            }
        }
        list.adapter = statusController
        initPresenter()
        updateStatusView()
        loadContent()
    }

    /** The presenter of posts or likes by the user, deleted videos left out; subclasses attach their own list request. */
    open fun initPresenter() {
        val listPresenter = HiddenAwemeListPresenter()
        listPresenter.attach(ProfileAwemeListModel())
        listPresenter.model = this
        presenter = listPresenter
    }

    open fun updateStatusView() {
        statusBuilder.setEmptyText(getEmptyTextRes())
        mStatusView.setBuilder(statusBuilder)
    }

    /** Shows the loading status and asks for the first page; a tab whose view isn't made yet loads once it is. */
    open fun loadContent() {
        view ?: return
        mStatusView.f()
        trackFirstLoad()
    }

    override fun refresh() {
        loadContent()
    }

    open fun trackFirstLoad() {
        presenter.fetchFeed(1, false, userId, type, 0)
    }

    open fun trackLoadMore() {
        presenter.fetchFeed(4, false, userId, type, 0)
    }

    /** The retry action of the empty hint. */
    open fun onActionClick() {
        loadContent()
    }

    open fun openAwemeDetail(aweme: Aweme, enterMethodValue: String) {
        UrlRouter.getInstance().openUrlWithActivity(
            requireActivity(),
            RouteBuilder.create("aweme://aweme/detail/" + aweme.aid).addStringParam("video_from", getEnterFrom())
                .addIntParam("video_type", videoType).addStringParam("userid", userId)
                .addStringParam("enter_method", enterMethod).addStringParam("refer", enterMethodValue).buildUrl()
        )
    }

    /** Called with whether more pages follow; with none, the footer says so. */
    open fun onLoadingChanged(visible: Boolean) {
        if (visible) {
            statusController.resetLoadMoreState()
        } else {
            statusController.showLoadMoreEmpty()
        }
    }

    open fun onDataLoaded(list: List<Aweme?>?, isFirst: Boolean) {
        statusController.setData(list?.filterNotNull())
    }

    open fun showEmptyHint() {
        if (hasFavoriteHint) {
            inflateFavoriteHint()
        }
    }

    fun inflateFavoriteHint() {
        if (favoriteHint == null) {
            favoriteHint = hideFavoriteHintView.inflate()
            favoriteHint?.setOnClickListener(ActionClickListener(this))
        }
        favoriteHint?.visibility = View.VISIBLE
    }

    override fun showLoadEmpty() {
        onDataLoaded(emptyList(), true)
        mStatusView.c()
        showEmptyHint()
    }

    override fun showLoadError(e: Exception) {
        mStatusView.d()
    }

    override fun showLoadMoreError(e: Exception) {
        statusController.showLoadMoreError()
    }

    override fun onLoadLatestError(e: Exception) {
    }

    override fun onRefreshResult(list: List<Aweme>, hasMore: Boolean) {
        mStatusView.a()
        favoriteHint?.visibility = View.GONE
        onDataLoaded(list, true)
        onLoadingChanged(hasMore)
    }

    override fun onLoadLatestResult(list: List<Aweme>, hasMore: Boolean) {
        onDataLoaded(list, false)
    }

    override fun onLoadMoreResult(list: List<Aweme>, hasMore: Boolean) {
        onDataLoaded(list, false)
        onLoadingChanged(hasMore)
    }

    override fun loadMore() {
        trackLoadMore()
    }

    override fun hasMore(): Boolean = presenter.request?.hasMore() == true

    override fun setLoading(loading: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    companion object {
        const val ARG_BOTTOM_HEIGHT = "bottom_bar_height"
        const val ARG_TYPE = "type"
        const val ARG_USER_ID = "uid"
        const val ARG_IS_SELF = "is_my_profile"
        const val ARG_FAVORITE_HINT = "has_favorite_hint"
        private const val SPAN_COUNT = 3

        fun newInstance(bottomHeight: Int, type: Int, userId: String?, isSelf: Boolean): ProfileListFragment =
            ProfileListFragment().apply { arguments = arguments(bottomHeight, type, userId, isSelf) }

        fun arguments(bottomHeight: Int, type: Int, userId: String?, isSelf: Boolean) = Bundle().apply {
            putInt(ARG_BOTTOM_HEIGHT, bottomHeight)
            putInt(ARG_TYPE, type)
            putString(ARG_USER_ID, userId)
            putBoolean(ARG_IS_SELF, isSelf)
        }
    }
}
