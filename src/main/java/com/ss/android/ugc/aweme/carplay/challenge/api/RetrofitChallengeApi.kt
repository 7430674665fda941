/*
 * Declares the requests for challenge data on two server paths. Each method ties its arguments to
 * named keys. The companion holds one instance, built from RetrofitFactory, that every caller
 * shares.
 */
package com.ss.android.ugc.aweme.carplay.challenge.api

import app.challenge.model.ChallengeDetail
import app.net.json.RetrofitFactory
import n.b.e_2
import n.b.q

interface RetrofitChallengeApi {
    @e_2("/aweme/v1/challenge/detail/")
    fun getChallengeDetail(
        @q("ch_id") challengeId: String,
        @q("query_type") queryType: Int,
        @q("click_reason") clickReason: Int,
        @q("hashtag_name") hashTagName: String
    ): d.k.b.c.a.e_2<ChallengeDetail>

    /**
     * Uses the same detail path as getChallengeDetail but sends no ch_id, so the hashtag name
     * alone picks the challenge.
     */
    @e_2("/aweme/v1/challenge/detail/")
    fun getChallengeDetailByHashTag(
        @q("query_type") queryType: Int,
        @q("click_reason") clickReason: Int,
        @q("hashtag_name") hashtag: String
    ): d.k.b.c.a.e_2<ChallengeDetail>

    @e_2("/aweme/v1/challenge/aweme/")
    fun getChallengeAwemeList(
        @q("ch_id") challengeId: String,
        @q("query_type") queryType: Int,
        @q("cursor") cursor: Long,
        @q("count") count: Int,
        @q("type") type: Int
    ): d.k.b.c.a.e_2<ChallengeDetail>

    companion object {
        // Created once, on first use of the companion, with a fixed base URL.
        val api: RetrofitChallengeApi = RetrofitFactory.createRetrofit("https://api.example")
            .a(RetrofitChallengeApi::class.java)
    }

}
