/*
 * Declares the channel feed request for one tag, plus a companion create() that builds the
 * interface through RetrofitFactory; create() calls the factory every time and caches nothing.
 */
package com.ss.android.ugc.aweme.discovery.network

import app.common.net.http.GET
import app.common.net.http.Query
import app.kit.base.concurrent.call.ApiCall
import app.net.json.RetrofitFactory
import com.ss.android.ugc.aweme.discovery.dataclass.ChannelResponse

interface DiscoveryChannelApi {

    /**
     * page has no default and follows defaulted parameters, so callers must name it, as in
     * getChannelItemsById(tagId, page = 2), or pass every argument.
     */
    @GET("aweme/v1/web/channel/feed/")
    fun getChannelItemsById(@Query("tag_id") tagId: String,
                            @Query("count") count: Int = 20,
                            @Query("Seo-Flag") seoFlag: Int = 0,
                            @Query("refresh_index") page: Int): ApiCall<ChannelResponse>

    companion object {
        fun create(): DiscoveryChannelApi =
            RetrofitFactory.createRetrofitInstance("https://feed.example").create(DiscoveryChannelApi::class.java)
    }
}
