/*
 * TeenMixApi exposes a single endpoint for the items of an album, and its client is built once
 * when the object is initialized. Responses are parsed into DetailAlbumModel, and the cursor is a
 * nullable Int rather than a Long.
 */
package com.ss.android.ugc.aweme.mix.api

import com.meituan.robust.ChangeQuickRedirect
import app.http.call.annotation.GET
import app.http.call.annotation.Query
import app.net.json.RetrofitFactory
import app.lib.base.async.future.Call

object TeenMixApi {
    @JvmField
    val teenMixRetrofitApi: TeenMixRetrofitApi =
        RetrofitFactory.createRetrofitInstance("https://api.example")
            .create(TeenMixRetrofitApi::class.java)
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    interface TeenMixRetrofitApi {
        @GET("/aweme/v1/minor/album/items/")
        fun fetchAlbumFeed(
            @Query("album_id") id: String?,
            @Query("cursor") cursor: Int?,
            @Query("count") count: Int,
            @Query("pull_type") pullType: Int
        ): Call<DetailAlbumModel>
    }
}
