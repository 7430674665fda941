/*
 * Base for feed request presenters that turn a sendRequest call into refresh, loadAhead or
 * loadMore, chosen by the Int in the first parameter, once checkParams has approved the array.
 * Every method first offers its arguments to PatchProxy with the shared changeQuickRedirect and
 * its own number, and a supported result is used in place of the body. Otherwise checkParams here
 * always answers false and the three load methods do nothing, so subclasses override them to fetch
 * data.
 */
package app.discovery.feed

import app.analytics.event2.base.PresenterView
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

abstract class AbstractFeedRequest<RT> : PresenterView<Aweme, RT>() {

    /**
     * Size of the last page merged by load more; subclasses reset it to 0 on refresh.
     */
    var itemCount: Int = 0

    override fun sendRequest(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 15266)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // An Int other than 1, 2 or 4 still sets requested and requestType and returns true, even
        // though no load method runs.
        if (checkParams(*params)) {
            requested = true
            // params[0] must be an Int or the cast throws; requestType is kept so that subclasses'
            // onResponse knows whether to replace or append the page.
            requestType = params[0] as Int
            // 1: refresh, 2: load ahead, 4: load more
            when (requestType) {
                1 -> refresh(*params)
                2 -> loadAhead(*params)
                4 -> loadMore(*params)
            }
            return true

        } else {
            Logger.e(javaClass.getSimpleName(), "sendRequest: params invalid(参数数组长度不符)")
            return false
        }
    }

    /**
     * Rejects every params array unless PatchProxy supplies an answer, so sendRequest returns
     * false until a subclass overrides this.
     */
    override fun checkParams(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 15267)
        return if (result.isSupported) {
            result.result as Boolean
        } else false
    }

    /**
     * Does nothing unless PatchProxy supports it, and none of the subclasses here override it, so
     * request type 2 loads nothing.
     */
    override fun loadAhead(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15265
            ).isSupported
        ) {
            return
        }
    }

    override fun loadMore(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15268
            ).isSupported
        ) {
            return
        }
    }

    override fun refresh(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15269
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        /**
         * Handed to every PatchProxy call in this class; each subclass declares its own.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
