/*
 * Loads the learning feed, asking fetchLearning for load type 1 on refresh and 2 on load more.
 * onResponse reads adaptedFeedData rather than awemeList, keeps present, undeleted items of type
 * 0, and replaces each with AwemeManager's cached instance. It then either installs the response
 * as the model, with that filtered list as its awemeList, or appends the list to the existing
 * model. getAwemeList and hasMore read the DiscoveryLearningResponse model, whose items carry
 * their index as awemePosition.
 */
package app.discovery.feed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.network.DiscoveryLearningApi
import com.ss.android.ugc.aweme.feed.model.Aweme
import feed.discovery.learning.model.DiscoveryLearningResponse
import app.image.fresco.loader.TaskManager
import app.player.prestart.AwemeManager
import common.util.AdUtils

class LearningFeedRequest : AbstractFeedRequest<Any>() {

    val learningApi: DiscoveryLearningApi

    init {
        learningApi = DiscoveryLearningApi.create()
    }

    /**
     * Accepts one or two params; only the request type in params[0] is used.
     */
    override fun checkParams(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 15288)
        return if (result.isSupported) {
            result.result as Boolean
        } else params.size in 1..2
    }

    override fun onResponse(result: Any?) {
        val response = result as DiscoveryLearningResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 15291).isSupported) {
            return
        }
          if (response == null) {
            return
        }

        val adaptedFeedData = response.adaptedFeedData
        // Emptiness is judged on adaptedFeedData, the list this page is built from; an empty one
        // marks the current model as having no more and stops there.
        isNewDataEmpty = AdUtils.isEmpty(adaptedFeedData)
      if (isNewDataEmpty) {
            (model as DiscoveryLearningResponse?)?.hasMore = 0
            return
        }

        // The filter builds a new list and leaves adaptedFeedData itself untouched; only the
        // filtered copy reaches the model.
        adaptedFeedData.filter {
            val status = it.status
            if (status != null && !status.isDelete) {
                return@filter it.getAwemeType() == 0
            }
            return@filter false
        }.toMutableList().apply {
            for (i in 0 until size) {
                val aweme = get(i)
                set(i, AwemeManager.getInstance().cacheAweme(aweme))
            }
            // 1: refresh, 4: load more
            when (requestType) {
                1 -> {
                    itemCount = 0
                    // On refresh the response becomes the model and its awemeList is replaced by
                    // the filtered, cached copy; its hasMore is kept as received.
                    model = response
                    response.awemeList = this
                }
                4 -> {
                    // Load more appends to the current model, which must already exist from a
                    // refresh, and takes the page's hasMore.
                    itemCount = size
                    (model as DiscoveryLearningResponse).awemeList.addAll(this)
                    (model as DiscoveryLearningResponse).hasMore = response.hasMore
                }
            }
        }

        // Renumbering covers the whole model list, so a 6-item refresh followed by a 4-item load
        // more gives positions 0 to 9.
        for (i in 0 until (model as DiscoveryLearningResponse).awemeList.size) {
            (model as DiscoveryLearningResponse).awemeList[i].awemePosition = i
        }
    }

    override fun getAwemeList(): List<Aweme>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15292)
        return if (result.isSupported) {
            result.result as List<Aweme>?
        } else (model as DiscoveryLearningResponse?)?.awemeList
    }

    override fun hasMore(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15287)
        // False when the model is null or its hasMore is anything other than 1.
        return if (result.isSupported) {
            result.result as Boolean
        } else (model as DiscoveryLearningResponse?)?.hasMore == 1
    }

    override fun loadMore(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15289
            ).isSupported
        ) {
            return
        }
        // Sends load type 2 here and 1 on refresh; how the reply is merged is decided by
        // requestType in onResponse, not by this value.
        fetchLearning(2)
    }

    override fun refresh(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15293
            ).isSupported
        ) {
            return
        }
        fetchLearning(1)
    }

    fun fetchLearning(loadType: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(loadType),
                this,
                changeQuickRedirect,
                false,
                15290
            ).isSupported
        ) {
            return
        }
        // The blocking get() is wrapped in the task submitted to TaskManager with handler, and
        // loadType is passed through unchanged.
        TaskManager.getInstance().submit(handler, { learningApi.fetchLearningFeed(loadType = loadType).get() }, 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
