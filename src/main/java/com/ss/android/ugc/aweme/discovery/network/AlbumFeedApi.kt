/*
 * Declares the paged album channel feed request, which is built from cursor, card cursor, age,
 * channel, count and pull type and returns an ApiCall of AlbumFeedResponse.
 */
package com.ss.android.ugc.aweme.discovery.network

import app.common.net.http.GET
import app.common.net.http.Query
import app.kit.base.concurrent.call.ApiCall
import com.ss.android.ugc.aweme.discovery.dataclass.AlbumFeedResponse

interface AlbumFeedApi {

    /**
     * Kotlin names differ from the query keys: sawTypes is sent as pull_type and cardOffset as
     * total_count.
     */
    @GET("/aweme/v1/minor/ky_teen/album/channel/feed/")
    fun getGeneralCards(@Query("cursor") cursor: Long,
                        @Query("age") age: Int,
                        @Query("channel_id") channelId: String,
                        @Query("count") count: Int,
                        @Query("pull_type") sawTypes: Int,
                        @Query("card_cursor") cardCursor: Long,
                        @Query("total_count") cardOffset: Long): ApiCall<AlbumFeedResponse>

    companion object
}
