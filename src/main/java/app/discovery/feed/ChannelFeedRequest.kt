/*
 * Loads one channel's feed in pages. refresh resets channelPage to 1 and loadMore keeps it, and
 * both fetch by the channel id in params[1]. onResponse ignores empty pages, keeps only undeleted
 * items of type 0, and swaps each for the instance AwemeManager caches. It then replaces the model
 * on refresh or appends to it on load more, advancing channelPage each time. getAwemeList and
 * hasMore read that ChannelResponse model, and every item in it carries its list index as
 * awemePosition.
 */
package app.discovery.feed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.dataclass.ChannelResponse
import com.ss.android.ugc.aweme.discovery.network.DiscoveryChannelApi
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.image.fresco.loader.TaskManager
import app.player.prestart.AwemeManager
import common.util.AdUtils

class ChannelFeedRequest : AbstractFeedRequest<Any>() {

    val channelApi: DiscoveryChannelApi

    /**
     * Page sent with the next fetch; it starts at 1 and advances only after a non-empty page is
     * merged, so a refresh sends 1, the first load more 2, and so on.
     */
    var channelPage = 1

    init {
        channelApi = DiscoveryChannelApi.create()
    }

    override fun checkParams(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 15272)
        // Needs exactly two params, the request type and the channel id; a one-element array is
        // rejected, and sendRequest then logs and returns false.
        return if (result.isSupported) {
            result.result as Boolean
        } else params.size == 2
    }

    override fun onResponse(result: Any?) {
        val response = result as ChannelResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 15275).isSupported) {
            return
        }
        if (response == null) {
            return
        }
        isNewDataEmpty = AdUtils.isEmpty(response.awemeList)
        // An empty page marks the existing model as having no more, so hasMore turns false;
        // channelPage and itemCount keep their values.
        if (isNewDataEmpty) {
            (model as ChannelResponse?)?.hasMore = 0
            return
        }

        // Keeps only items whose status is present and not deleted and whose awemeType is 0;
        // anything else is dropped before it can reach the model.
        response.awemeList = response.awemeList.filter {
            val status = it.status
            if (status != null && !status.isDelete) {
                return@filter it.awemeType == 0
            }
            return@filter false
        }.toMutableList()

        for (i in 0 until response.awemeList.size) {
            var aweme= response.awemeList[i]
            // Stores whatever cacheAweme returns in place of the parsed item, so the list holds
            // the managed instance.
            response.awemeList[i] = AwemeManager.getInstance().cacheAweme(aweme)
        }

        // 1: refresh, 4: load more
        when (requestType) {
            1 -> {
                itemCount = 0
                model = response
                channelPage++
            }
            // Load more casts model without a null check, so it throws unless a refresh has
            // already set it; itemCount becomes the number of new items left after filtering.
            4 -> {
                itemCount = response.awemeList.size
                (model as ChannelResponse).awemeList.addAll(response.awemeList)
                (model as ChannelResponse).hasMore = response.hasMore
                channelPage++
            }
        }

        // Positions are renumbered over the whole list after each merge: 10 items plus a 5-item
        // page gives positions 0 to 14.
        for (i in 0 until (model as ChannelResponse).awemeList.size) {
            (model as ChannelResponse).awemeList[i].awemePosition = i
        }
    }

    override fun getAwemeList(): List<Aweme>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15276)
        return if (result.isSupported) {
            result.result as List<Aweme>?
        } else (model as ChannelResponse?)?.awemeList
    }

    override fun hasMore(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15271)
        // True only when the model exists and its hasMore is 1; a null model gives false.
        return if (result.isSupported) {
            result.result as Boolean
        } else (model as ChannelResponse?)?.hasMore == 1
    }

    override fun loadMore(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15273
            ).isSupported
        ) {
            return
        }
        // A second param that is not a String becomes null, and fetchChannel then submits nothing.
        fetchChannel(params[1] as? String)
    }

    override fun refresh(vararg params: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                15277
            ).isSupported
        ) {
            return
        }
        // Reset before fetching so a refresh asks for page 1 regardless of how far load more had
        // gone.
        channelPage = 1
        fetchChannel(params[1] as? String)
    }

    fun fetchChannel(channelId : String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channelId),
                this,
                changeQuickRedirect,
                false,
                15274
            ).isSupported
        ) {
            return
        }
        // The blocking get() runs inside the task handed to TaskManager with handler; a null
        // channel id skips the request entirely.
        channelId?.let { id->
            TaskManager.getInstance().submit(handler,
                { channelApi.getChannelItemsById(id,page =channelPage).get() }, 0)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
