package com.ss.android.ugc.aweme.discovery.network

import app.common.net.http.GET
import app.common.net.http.Query
import app.kit.base.concurrent.call.ApiCall
import com.ss.android.ugc.aweme.discovery.dataclass.ChannelResponse

interface DiscoveryChannelApi {

    /**
     * The path has no leading slash, so it resolves against the client's base URL path rather than
     * the host root.
     */
    @GET("aweme/v1/web/channel/feed/")
    fun getChannelItemsById(@Query("tag_id") tagId: String,
                            @Query("count") count: Int,
                            @Query("Seo-Flag") seoFlag: Int,
                            @Query("refresh_index") refresh_index: Int): ApiCall<ChannelResponse>

    companion object
}
