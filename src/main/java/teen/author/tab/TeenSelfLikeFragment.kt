/*
 * Lists a user's videos from a FavoriteListModel in a teen-mode profile tab built on
 * ProfileListFragment. newInstance packs the base arguments plus sec_uid, and onCreate reads
 * secUid back. initPresenter then attaches a TeenLikeAwemeListPresenter to the model, with this
 * fragment as its model and panel. The first-load and load-more hooks fetch through that
 * presenter. Both the empty status and the load-more footer prefer the model's invalidItemText
 * over fixed resources, and tapping an item routes to the video detail page.
 */
package teen.author.tab

import android.os.Bundle
import android.text.TextUtils
import app.router.RouteBuilder
import app.router.UrlRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import fans.ui.ProfileListFragment
import app.teen.feed.TeenLikeAwemeListPresenter
import app.teen.profile.model.FavoriteListModel

class TeenSelfLikeFragment : ProfileListFragment() {
    val dataModel = FavoriteListModel()
    var secUid: String? = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds the base ProfileListFragment arguments and adds sec_uid to the same bundle, which
         * onCreate reads as its fallback source.
         */
        fun newInstance(bottomHeight: Int, type: Int, userId: String?, secUid: String?, isSelf: Boolean) =
            TeenSelfLikeFragment().apply {
                arguments = ProfileListFragment.arguments(bottomHeight, type, userId, isSelf).apply { putString("sec_uid", secUid) }
            }
    }

    override fun getEventType(): String {
        return if (isSelf) "homepage_mine_like" else "author_page_like"
    }

    override fun getEnterFrom(): String {
        return "from_teen_self_like"
    }

    /**
     * Each method first runs a Robust PatchProxy check and returns early when a patch for that
     * method id reports isSupported.
     */
    override fun updateStatusView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21643)
                .isSupported
        ) return
        mStatusView.hideStatus()
        // A non-empty invalidItemText from the model replaces the default empty text; null or
        // empty falls back to getEmptyTextRes().
        if (!TextUtils.isEmpty(dataModel.invalidItemText)) {
            statusBuilder.setEmptyText(dataModel.invalidItemText)
        } else statusBuilder.setEmptyText(getEmptyTextRes())
        mStatusView.setBuilder(statusBuilder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 21638)
                .isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Unlike a getString call with a default, this leaves secUid null when neither saved state
        // nor arguments hold sec_uid.
        secUid = savedInstanceState?.getString("sec_uid") ?: arguments?.getString("sec_uid")
    }

    override fun initPresenter() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21639).isSupported) {
            return
        }
        // Must run before trackFirstLoad and trackLoadMore, since both go through the presenter
        // assigned here.
        val likePresenter = TeenLikeAwemeListPresenter()
        this.presenter = likePresenter
        likePresenter.apply {
            model = this@TeenSelfLikeFragment
            panel = this@TeenSelfLikeFragment
            attach(dataModel)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21644).isSupported) {
            return
        }
        super.onDestroyView()
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21637)
                .isSupported
        ) return
    }

    override fun onLoadingChanged(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf(visible), this, changeQuickRedirect, false, 21641).isSupported) return

        if (!visible) {
            // 4 is View.INVISIBLE. Clearing the listener stops further load-more calls, and the
            // footer switches to its empty state.
            mStatusView.visibility = 4
            statusController.loadMoreListener = null
            // The footer uses the same priority as updateStatusView: the model's invalidItemText
            // first, otherwise the generic no-more string.
            if (!TextUtils.isEmpty(dataModel.invalidItemText)) {
                statusController.setLoadMoreEmptyText(dataModel.invalidItemText)
            } else {
                statusController.setLoadMoreEmptyTextRes(R.string.cur_no_more)
            }
            statusController.showLoadMoreEmpty()
        }
    }

    override fun openAwemeDetail(aweme: Aweme, enterMethodValue: String) {
        if (PatchProxy.proxy(arrayOf(aweme, enterMethodValue), this, changeQuickRedirect, false, 21642).isSupported) return

        // The route matches the author tab's except that video_from marks this tab as the source.
        UrlRouter.getInstance().openUrlWithActivity(
            requireActivity(),
            RouteBuilder.create("aweme://aweme/detail/" + aweme.aid).addStringParam("video_from", "from_teen_self_like")
                .addIntParam("video_type", videoType)
                .addStringParam("userid", userId).addIntParam("profile_enterprise_type", aweme.getEnterpriseType())
                .addStringParam("enter_method", enterMethod)
                .addStringParam("refer", enterMethodValue)
                .addStringParam("sec_uid", secUid).buildUrl()
        )
    }


    override fun trackFirstLoad() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21647).isSupported) return
        // An empty string is passed between the first argument and secUid; first-page and
        // load-more calls differ only in the first argument.
        presenter.fetchFeed(1, "", secUid)
    }

    override fun trackLoadMore() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21646).isSupported) return
        presenter.fetchFeed(4, "", secUid)
    }

}
