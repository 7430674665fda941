/*
 * Declares the learning feed request and a create() that builds it through RetrofitFactory on each
 * call; although it is a POST, every argument goes out as a query parameter.
 */
package com.ss.android.ugc.aweme.discovery.network

import feed.discovery.learning.model.DiscoveryLearningResponse
import net.rest.POST
import net.rest.Query
import app.kit.base.concurrent.call.ApiCall
import app.net.json.RetrofitFactory

interface DiscoveryLearningApi {
    /**
     * Every argument has a default, so a bare fetchLearningFeed() asks for 20 items with req_type
     * 1, column_mode 3, an empty clicked id and both flags off.
     */
    @POST("/aweme/v1/learn/feed/")
    fun fetchLearningFeed(@Query("count") count: Int = 20,
                          @Query("is_external_flow") is_external_flow: Int = 0,
                          @Query("external_clicked_gid") external_clicked_gid: String = "",
                          @Query("is_internal_feed_first_request") isInternalFeedFirstRequest: Boolean = false,
                          @Query("req_type") loadType: Int = 1,
                          @Query("column_mode") column_mode: Int = 3): ApiCall<DiscoveryLearningResponse>

    companion object {
        fun create(): DiscoveryLearningApi =
            RetrofitFactory.createRetrofitInstance("https://feed.example").create(DiscoveryLearningApi::class.java)
    }
}
