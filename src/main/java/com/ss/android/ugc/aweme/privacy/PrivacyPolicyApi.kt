package com.ss.android.ugc.aweme.privacy

import app.net.json.RetrofitFactory
import com.ss.android.ugc.aweme.base.api.BaseResponse
import d.h.s.e0.e_2
import d.h.s.e0.g_2
import d.h.s.e0.s

/**
 * Reports what the user did with the privacy policy (type), from which page, for which policy
 * version.
 */
interface PrivacyPolicyApi {
    @g_2
    @s("/aweme/v1/privacy/policy/statistics/")
    fun reportPrivacyPolicyStatistics(
        @e_2("type") type: Int,
        @e_2("enter_from") enterFrom: String,
        @e_2("version") version: String,
    ): d.k.b.c.a.e_2<BaseResponse>

    companion object {
        @JvmStatic
        fun create(): PrivacyPolicyApi =
            RetrofitFactory.createBuilder("https://api.example").build().create(PrivacyPolicyApi::class.java)
    }
}
