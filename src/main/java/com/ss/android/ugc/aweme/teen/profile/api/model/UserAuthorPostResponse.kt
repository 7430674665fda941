/*
 * Holds one page of an author's posts for getWorkList: the cursor for the next request, a has_more
 * flag as an Int and the videos. setAwemeListRequestId copies the log id onto each video, and only
 * does so when the id is not empty.
 */
package com.ss.android.ugc.aweme.teen.profile.api.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * As a data class, equals, hashCode and copy use only the four constructor properties. Fields
 * inherited from BaseResponse take no part.
 */
@Keep
data class UserAuthorPostResponse(
    @SerializedName("cursor")
    var cursor: Long = 0,
    @SerializedName("has_more")
    var hasMore: Int = 0,
    @SerializedName("aweme_list")
    var items: MutableList<Aweme>? = null,
    @SerializedName("log_pb")
    var logPb: LogPbBean? = null,
) : BaseResponse() {
    /**
     * Should be called after parsing, because items and logPb must already be filled.
     */
    fun setAwemeListRequestId() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                21635
            ).isSupported
        ) {
            return
        }
        if (TextUtils.isEmpty(logPb?.imprId)) {
            return
        }
        // The id is read once before the loop, so every item gets the same value.
        val requestId = logPb?.imprId
        if (items != null) {
            items!!.forEach {
                it.requestId = requestId
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
