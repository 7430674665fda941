package com.ss.android.ugc.aweme.search.hotspot

import app.common.net.http.GET
import app.common.net.http.Query
import app.hotspot.GetAllHotSpotResponse
import app.hotspot.HotSpotVideoResponse
import app.kit.base.concurrent.call.ApiCall

/** The hot spot host: the ranked hot words, and the videos of one word. */
interface HotSpotRetrofitApi {

    @GET("/aweme/v1/hot/search/list/")
    fun getAllHotSpot(@Query("source") source: Int,
                      @Query("count") count: Int,
                      @Query("cursor") cursor: Int): ApiCall<GetAllHotSpotResponse>

    @GET("/aweme/v1/hot/search/video/list/")
    fun getHotSpotVideoList(@Query("hotword") word: String,
                            @Query("sentence_id") sentenceId: String?,
                            @Query("cursor") cursor: Int,
                            @Query("count") count: Int,
                            @Query("source") source: Int): ApiCall<HotSpotVideoResponse>
}
