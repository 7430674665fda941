/*
 * Loads the teen-mode recommended feed. Each load method takes the feed type from params[1] and
 * gender and birthday from TeenStateManager, and builds a query string from the same params. It
 * then calls requestFeed, which submits the API fetch to TaskManager along with the loader's
 * handler. Every method first asks PatchProxy whether a patch replaces it; when isSupported is
 * true, the patch's result is used and the body is skipped.
 */
package teen.feed.request

import app.feed.coldboot.FeedLoadRequest
import app.image.fresco.loader.TaskManager
import app.teen.mode.cache.TeenStateManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.feed.api.TeenFeedApi
import java.util.concurrent.Callable

class TeenFeedLoader : FeedLoadRequest() {

    override fun checkParams(vararg params: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 21597)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Accepts only 3, 4 or 5 arguments, so params[1] and params[2], which the load methods
        // read, exist once this check passes; for example, 2 arguments gives false.
        return params.size in 3..5
    }

    override fun loadDefault(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 21595).isSupported) {
            return
        }
        feedType = params[1] as Int
        val pair = TeenStateManager.getGenderAndBirthday()
        // loadDefault always passes the fixed value 2 as requestFeed's first argument, where the
        // other loads pass params[2].
        requestFeed(2, pair.first, pair.second, buildParams(*params))
    }

    override fun loadWithOffset(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 21598).isSupported) {
            return
        }
        feedType = params[1] as Int
        val offset = params[2] as Int
        val pair = TeenStateManager.getGenderAndBirthday()
        // params[2] is forwarded as requestFeed's first argument, the same position loadWithCount
        // uses for its count.
        requestFeed(offset, pair.first, pair.second, buildParams(*params))
    }

    override fun loadWithCount(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 21600).isSupported) {
            return
        }
        feedType = params[1] as Int
        val count = params[2] as Int
        val pair = TeenStateManager.getGenderAndBirthday()
        requestFeed(count, pair.first, pair.second, buildParams(*params))
    }

    fun requestFeed(count: Int, gender: Int?, birthday: String?, params: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(count, gender, birthday, params), this, changeQuickRedirect, false, 21596).isSupported) {
            return
        }
        // The Callable captures the four arguments and reads them only when the task runs;
        // whatever call() returns is the task's result.
        TaskManager.getInstance().submit(handler, object : Callable<Any> {
            override fun call(): Any? {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21594)
                if (result.isSupported) {
                    return result.result
                }
                return TeenFeedApi.fetchRecommendFeed(count, gender, birthday, params)
            }
        }, 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun buildParams(vararg params: Any): String? {
            val result = PatchProxy.proxy(arrayOf<Any?>(params), null, changeQuickRedirect, true, 21599)
            if (result.isSupported) {
                return result.result as String?
            }
            return FeedLoadRequest.defaultParams(*params)
        }
    }
}
