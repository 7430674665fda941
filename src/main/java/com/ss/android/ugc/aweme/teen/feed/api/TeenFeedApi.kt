package com.ss.android.ugc.aweme.teen.feed.api

import app.net.json.RetrofitFactory
import app.video.model.FeedCacheHolder
import d.h.s.e0.g_2
import d.h.s.e0.s
import d.h.s.e0.x
import d.k.b.c.a.e_2

object TeenFeedApi {

    /**
     * Created once, when TeenFeedApi is first accessed. Every fetchRecommendFeed call shares this
     * one instance and its base URL.
     */
    val retrofitApi =
        RetrofitFactory.createRetrofitInstance("https://api.example")
            .create(RetrofitAPI::class.java)

    /**
     * Fetches one page of the teen recommend feed (type 0) for the given pull type, age data and
     * ids to stick at the top; blocks until the page arrives.
     */
    fun fetchRecommendFeed(pullType: Int, gender: Int?, birthday: String?, stickItemIds: String?): FeedCacheHolder {
        return retrofitApi.fetchRecommendFeed(0, pullType, gender, birthday ?: "", stickItemIds ?: "").get()
    }

    /**
     * 拉取列表
     * @param birthday 出生年月日
     */
    interface RetrofitAPI {
        @g_2
        @s("/aweme/v1/minor/feed/")
        @x(2)
        fun fetchRecommendFeed(
            @d.h.s.e0.e_2("type") type: Int,
            @d.h.s.e0.e_2("pull_type") pullType: Int,
            @d.h.s.e0.e_2("gender") gender: Int?,
            @d.h.s.e0.e_2("birthday") birthday: String,
            @d.h.s.e0.e_2("stick_item_ids") stickItemIds: String
        ): e_2<FeedCacheHolder>
    }
}
