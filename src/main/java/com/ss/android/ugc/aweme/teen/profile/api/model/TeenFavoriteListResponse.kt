/*
 * Models one page of favorites. The cursors accept either the cursor or the time key names, and it
 * also carries invalid-item data that mirrors the query parameters of getFavoriteList.
 * setAwemeListRequestId should run after parsing; it stamps the page's log id onto each item, and
 * it skips this when the id is empty.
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

@Keep
class TeenFavoriteListResponse(
    @SerializedName(value = "min_cursor", alternate = ["min_time"])
    var minCursor: Long = 0,
    @SerializedName(value = "max_cursor", alternate = ["max_time"])
    var maxCursor: Long = 0,
    @SerializedName("has_more")
    var hasMore: Int = 0,
    @SerializedName("aweme_list")
    var items: MutableList<Aweme>? = null,
    @SerializedName("log_pb")
    var logPb: LogPbBean? = null,
    @SerializedName("invalid_item_count")
    var invalidItemCount: Int = 0,
    @SerializedName("is_hiding_invalid_item")
    var hidingInvalidItem: Int = 0,
    @SerializedName("invalid_item_text")
    var invalidItemText: String? = null,
) : BaseResponse() {
    fun setAwemeListRequestId() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                21629
            ).isSupported
        ) {
            return
        }
        // With no logPb, or an empty id, the method returns before touching items.
        if (TextUtils.isEmpty(logPb?.imprId)) {
            return
        }
        // The id is read once here and reused for every item.
        val requestId = logPb?.imprId
        // A null list is skipped. An empty list simply has nothing to update.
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
