/*
 * Shows one author's posted videos as a teen-mode profile tab built on ProfileListFragment.
 * onCreate recovers secUid, and initPresenter wires a TeenFeedPresenter to a WorkListModel, with
 * this fragment acting as both its model and its panel. The first-load and load-more hooks then
 * ask that presenter for pages keyed by secUid, so initPresenter has to run before either hook.
 * When loading stops, onLoadingChanged turns the list footer into a fixed empty tip. Tapping an
 * item routes to the video detail page with this tab's source tag and secUid.
 */
package teen.author.tab

import android.os.Bundle
import app.router.RouteBuilder
import app.router.UrlRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import fans.ui.ProfileListFragment
import app.teen.feed.TeenFeedPresenter
import app.teen.profile.model.WorkListModel

class TeenAuthorPostFragment : ProfileListFragment() {
    /**
     * Created with the fragment, so it outlives the fragment's views; initPresenter attaches the
     * presenter to it.
     */
    val dataModel = WorkListModel()
    /**
     * Starts as an empty string and is replaced in onCreate, where it can become null.
     */
    var secUid: String? = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getEventType(): String {
        return if (isSelf) "homepage_mine_works" else "author_page_works"
    }

    override fun getEnterFrom(): String {
        return "from_teen_author_post"
    }

    override fun updateStatusView() {
        // Every method here opens with a Robust PatchProxy check: when a patch is registered for
        // this method id, the result reports isSupported and the original body is skipped.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21655)
                .isSupported
        ) return
        // The current status is hidden before the builder with the teen post empty text is
        // installed, so the next status shown uses that text.
        mStatusView.hideStatus()
        statusBuilder.setEmptyText(R.string.teen_author_post_loadmore_empty_tip)
        mStatusView.setBuilder(statusBuilder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                21650
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments. If the state lacks the key, the arguments supply it,
        // defaulting to an empty string; it stays null only when there are no arguments.
        secUid = savedInstanceState?.getString("sec_uid") ?: arguments?.getString("sec_uid", "")
    }

    override fun initPresenter() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21651).isSupported) {
            return
        }
        // The presenter gets this fragment as both model and panel and is attached to dataModel;
        // trackFirstLoad and trackLoadMore call it afterwards.
        val feedPresenter = TeenFeedPresenter()
        this.presenter = feedPresenter
        feedPresenter.apply {
            model = this@TeenAuthorPostFragment
            panel = this@TeenAuthorPostFragment
            attach(dataModel)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21660).isSupported) {
            return
        }
        super.onDestroyView()
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21649)
                .isSupported
        ) return
    }

    override fun showEmptyHint() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21652).isSupported) {
            return
        }
        // The empty hint is inflated only when the base class reports hasFavoriteHint; otherwise
        // this method shows nothing.
        if (hasFavoriteHint) {
            hideFavoriteHintView.setLayoutResource(R.layout.teen_author_post_list_empty_hint)
            inflateFavoriteHint()
        }

    }

    override fun onDataLoaded(list: List<Aweme?>?, isFirst: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(list, isFirst),
                this,
                changeQuickRedirect,
                false,
                21658
            ).isSupported
        ) return

        super.onDataLoaded(list, isFirst)

    }

    override fun onLoadingChanged(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf(visible), this, changeQuickRedirect, false, 21653).isSupported) return

        if (!visible) {
            // 4 is View.INVISIBLE, so the status view keeps its layout space while hidden.
            mStatusView.visibility = 4
            // With the listener cleared, no further load-more requests start, and the footer shows
            // the teen empty tip in their place.
            statusController.loadMoreListener = null
            statusController.setLoadMoreEmptyTextRes(R.string.teen_author_post_loadmore_empty_tip)
            statusController.showLoadMoreEmpty()
        }

    }

    override fun openAwemeDetail(aweme: Aweme, enterMethodValue: String) {
        if (PatchProxy.proxy(
                arrayOf(aweme, enterMethodValue),
                this,
                changeQuickRedirect,
                false,
                21654
            ).isSupported
        ) return

        UrlRouter.getInstance().openUrlWithActivity(
            requireActivity(), RouteBuilder.create("aweme://aweme/detail/" + aweme.aid)
                .addStringParam("video_from", "from_teen_author_post")
                .addIntParam("video_type", videoType)
                .addStringParam("userid", userId)
                .addIntParam("profile_enterprise_type", aweme.getEnterpriseType())
                .addStringParam("enter_method", enterMethod)
                .addStringParam("refer", enterMethodValue)
                .addStringParam("sec_uid", secUid).buildUrl()
        )
    }

    override fun trackFirstLoad() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21656).isSupported) return
        // The first-page and load-more calls differ only in their first argument, and both pass
        // secUid as it stands, empty or null included.
        presenter.fetchFeed(1, secUid)
    }

    override fun trackLoadMore() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21661).isSupported) return
        presenter.fetchFeed(4, secUid)
    }

}
