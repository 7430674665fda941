/*
 * Declares the hotspot list request, with every parameter defaulted, and a create() that builds
 * the interface through RetrofitFactory on each call.
 */
package com.ss.android.ugc.aweme.discovery.network

import app.common.net.http.GET
import app.common.net.http.Query
import app.kit.base.concurrent.call.ApiCall
import app.net.json.RetrofitFactory
import com.ss.android.ugc.aweme.discovery.dataclass.HotspotResponse

interface DiscoveryHotspotApi {

    /**
     * With no arguments it asks for 20 items from channel 1 and no tag; tagId is the only nullable
     * argument.
     */
    @GET("aweme/v1/web/channel/hotspot")
    fun getHotspotList(@Query("tag_id") tagId: Long? = null,
                       @Query("count") count: Int = 20,
                       @Query("Seo-Flag") seoFlag: Int = 0,
                       @Query("channel_id") channelId: Int = 1): ApiCall<HotspotResponse>

    companion object {
        fun create(): DiscoveryHotspotApi =
            RetrofitFactory.createRetrofitInstance("https://feed.example").create(DiscoveryHotspotApi::class.java)
    }
}
