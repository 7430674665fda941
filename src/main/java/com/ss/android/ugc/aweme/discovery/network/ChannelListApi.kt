/*
 * Declares one GET request that returns the album channel list for the given age, wrapped in an
 * ApiCall.
 */
package com.ss.android.ugc.aweme.discovery.network

import app.common.net.http.GET
import app.common.net.http.Query
import app.kit.base.concurrent.call.ApiCall
import com.ss.android.ugc.aweme.discovery.dataclass.ChannelListResponse

interface ChannelListApi {

    @GET("/aweme/v2/minor/album/channel/list/")
    fun getChannelListV2(@Query("age") age: Int): ApiCall<ChannelListResponse>

    companion object
}
