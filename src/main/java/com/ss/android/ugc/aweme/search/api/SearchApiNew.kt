package com.ss.android.ugc.aweme.search.api

import app.common.net.http.GET
import app.common.net.http.Query
import app.kit.base.concurrent.call.ApiCall
import app.net.json.RetrofitFactory
import app.social.video.core.module.search.model.VideoSearchResult
import com.ss.android.ugc.aweme.framework.services.IRetrofit

/** The search host's video search, filtered by sort and publish time. */
object SearchApiNew {

    @JvmField
    val retrofit: IRetrofit = RetrofitFactory.createRetrofitInstance("https://search.example")

    interface RealApi {
        @GET("/aweme/v1/search/item/")
        fun searchFeedList(@Query("keyword") keyword: String?,
                           @Query("cursor") cursor: Int,
                           @Query("count") count: Int,
                           @Query("search_id") searchId: String?,
                           @Query("is_pull_refresh") type: Int,
                           @Query("offset") offset: Int,
                           @Query("tab_name") tabName: String?,
                           @Query("search_source") source: Int,
                           @Query("is_filter_search") isFilterSearch: Int,
                           @Query("sort_type") sortType: Int,
                           @Query("publish_time") publishTime: Int): ApiCall<VideoSearchResult>
    }
}
