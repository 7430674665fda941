/*
 * Declares the network endpoints for collecting, liking and disliking an item by its aweme_id,
 * each returning e_2 of BaseResponse. It also builds one shared implementation from a factory
 * bound to a fixed base URL.
 */
package com.ss.android.ugc.aweme.teen.actionapi

import com.ss.android.ugc.aweme.base.api.BaseResponse

import d.h.s.e0.f_2
import d.h.s.e0.g_2
import d.h.s.e0.h_2
import d.h.s.e0.s
import d.h.s.e0.y
import d.k.b.c.a.e_2
import app.net.json.RetrofitFactory

object TeenAwemeActionApi {

    /**
     * Built once, when the object is first used, and shared by all callers.
     */
    @JvmField
    val api = RetrofitFactory.createRetrofitInstance("https://api.example")
        .create(RetrofitApi::class.java)

    interface RetrofitApi {

        @s("/aweme/v1/minor/item/collect/")
        fun collectAweme(@y("aweme_id") awemeId: String, @y("action_type") send: Int): e_2<BaseResponse>

        @h_2("/aweme/v1/minor/item/like/")
        fun diggAweme(@y("aweme_id") awemeId: String, @y("type") type: Int, @y("channel_id") channelId: Int): e_2<BaseResponse>

        @s("/aweme/v1/commit/dislike/item/")
        @g_2
        fun disLikeAweme(@y("aweme_id") awemeId: String, @f_2 map: Map<String, String>): e_2<BaseResponse>
    }
}
