/*
 * MixApi builds a client for the mix endpoints once, when the object is first initialized, and
 * exposes a blocking fetch for a user's mix list. fetchMixList first asks PatchProxy whether the
 * changeQuickRedirect hook supplies a result. If not, it calls getMediaMixList with several fixed
 * query values and then waits on get(), so the calling thread stays blocked until the response or
 * a failure arrives.
 */
package com.ss.android.ugc.aweme.mix.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.dataclass.MixList
import app.http.call.annotation.GET
import app.http.call.annotation.Query
import app.mix.model.MediaMixList
import app.net.json.RetrofitFactory
import app.lib.base.async.future.Call
import java.util.concurrent.ExecutionException

object MixApi {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * The interface proxy is created eagerly and shared by every caller of this object.
     */
    @JvmField
    val mixRetrofitApi: MixRetrofitApi =
        RetrofitFactory.createRetrofitInstance("https://api.example").create(
            MixRetrofitApi::class.java
        )

    interface MixRetrofitApi {
        @GET("/aweme/v1/mix/list/")
        fun getMediaMixList(
            @Query("user_id") userId: String,
            @Query("sec_user_id") secUserId: String,
            @Query("count") count: Int,
            @Query("cursor") cursor: Long,
            @Query("show_live_replay_strategy") showLiveReplayStrategy: Int,
            @Query("skip_local_cache") skipLocalCache: Boolean,
            @Query("req_from") reqFrom: String
        ): Call<MediaMixList>

        // This endpoint pages through the items of one mix, selected by mix_id, using a cursor, a
        // count and a pull_type.
        @GET("/aweme/v1/mix/aweme/")
        fun getMixListAweme(
            @Query("mix_id") mixId: String?,
            @Query("cursor") cursor: Long,
            @Query("count") count: Int,
            @Query("pull_type") pullType: Int,
            @Query("skip_local_cache") skipLocalCache: Boolean,
            @Query("req_from") reqFrom: String
        ): Call<MixList>
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchMixList(
        uid: String,
        cursor: Long,
        skipLocalCache: Boolean
    ): MediaMixList {
        val patchRedirect = PatchProxy.proxy(
            arrayOf(
                uid,
                cursor,
                skipLocalCache
            ), this, changeQuickRedirect,
            false,
            17771
        )
        // Named arguments let the order here differ from the interface, while uid fills userId by
        // position. Each call asks for 15 mixes, with an empty sec_user_id, replay strategy 0 and
        // req_from set to app.
        return if (patchRedirect.isSupported) {
            patchRedirect.result as MediaMixList
        } else mixRetrofitApi.getMediaMixList(
            uid,
            secUserId = "",
            showLiveReplayStrategy = 0,
            count = 15,
            cursor = cursor,
            skipLocalCache = skipLocalCache,
            reqFrom = "app"
        ).get()
    }
}
