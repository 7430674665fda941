/*
 * Loads the hotspot feed. refresh and loadMore both call fetchHotspot, which sends no page or
 * cursor of its own. onResponse keeps present, undeleted items of type 0 and swaps each for
 * AwemeManager's cached instance. On refresh it makes the response the model; on load more it
 * appends the page and takes the page's hasMore. getAwemeList and hasMore read that
 * HotspotResponse model, and each item's awemePosition equals its index in it.
 */
package app.discovery.feed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.dataclass.HotspotResponse
import com.ss.android.ugc.aweme.discovery.network.DiscoveryHotspotApi
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.image.fresco.loader.TaskManager
import app.player.prestart.AwemeManager
import common.util.AdUtils

class HotspotFeedRequest : AbstractFeedRequest<Any>() {

    val hotspotApi: DiscoveryHotspotApi

    init {
        hotspotApi = DiscoveryHotspotApi.create()
    }

    /**
     * Accepts one or two params; only params[0], the request type, is used.
     */
    override fun checkParams(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 15282)
        return if (result.isSupported) {
            result.result as Boolean
        } else params.size in 1..2
    }

    override fun onResponse(result: Any?) {
        val response = result as HotspotResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 15280).isSupported) {
            return
        }
        if (response == null) {
            return
        }
        isNewDataEmpty = AdUtils.isEmpty(response.awemeList)
        // Empty page: the model, if any, is marked as having no more, and nothing else changes.
        if (isNewDataEmpty) {
            (model as HotspotResponse?)?.hasMore = 0
            return
        }

        // Items with no status, deleted items, and any with an awemeType other than 0 are dropped.
        response.awemeList = response.awemeList.filter {
            val status = it.status
            if(status != null  && !status.isDelete) {
                return@filter it.getAwemeType() == 0
            }
            return@filter false
        }.toMutableList()

        for (i in 0 until response.awemeList.size) {
            var aweme= response.awemeList[i]
            // Each slot takes what cacheAweme returns rather than the parsed item.
            response.awemeList[i] = AwemeManager.getInstance().cacheAweme(aweme)
        }

        // 1: refresh, 4: load more
        when (requestType) {
            1 -> {
                itemCount = 0
                model = response
                response.hasMore = response.hasMore
            }
            // Needs a model from an earlier refresh, since the cast throws on null; itemCount
            // takes the filtered page size.
            4 -> {
                itemCount = response.awemeList.size
                (model as HotspotResponse).awemeList.addAll(response.awemeList)
                (model as HotspotResponse).hasMore = response.hasMore
            }
        }

        // Renumbers the whole list, so 20 existing items plus an 8-item page end with positions 0
        // to 27.
        for (i in 0 until (model as HotspotResponse).awemeList.size) {
            (model as HotspotResponse).awemeList[i].awemePosition = i
        }
    }

    override fun getAwemeList(): List<Aweme>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15284)
        return if (result.isSupported) {
            result.result as List<Aweme>?
        } else (model as HotspotResponse?)?.awemeList
    }

    override fun hasMore(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15279)
        // False when the model is null or its hasMore is anything other than 1.
        return if (result.isSupported) {
            result.result as Boolean
        } else (model as HotspotResponse?)?.hasMore == 1
    }

    override fun loadMore(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15283
            ).isSupported
        ) {
            return
        }
        // Load more and refresh send the same request; requestType alone decides in onResponse
        // whether the result is appended or replaces the model.
        fetchHotspot()
    }

    override fun refresh(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15285
            ).isSupported
        ) {
            return
        }
        fetchHotspot()
    }

    fun fetchHotspot() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15281).isSupported) {
            return
        }
        // The blocking get() is wrapped in the task submitted with handler.
        TaskManager.getInstance().submit(handler, { hotspotApi.getHotspotList().get() }, 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
