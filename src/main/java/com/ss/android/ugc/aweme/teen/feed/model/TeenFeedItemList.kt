/*
 * Holds one page of the teen feed as parsed from JSON. Setting requestId stamps it onto every item
 * already in the list, so items should be filled before requestId is set.
 */
package com.ss.android.ugc.aweme.teen.feed.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

@Keep
class TeenFeedItemList {
    @SerializedName("aweme_list")
    var items: List<Aweme>? = null

    @SerializedName("log_pb")
    var logPb: LogPbBean? = null

    @SerializedName("status_code")
    var statusCode: Int? = 0

    @SerializedName("has_more")
    var hasMore: Int? = 0

    @SerializedName("cursor")
    var cursor: Long? = 0

    @SerializedName("status_msg")
    var statusMsg: String? = null

    // Setting the request id also copies it onto every item in the list.
    var requestId: String? = null
        set(value) {
            // When the patch proxy reports the call as supported, the new value is not stored and
            // no item is touched.
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 21568).isSupported) {
                field = value
                // Items added after this setter runs keep their old request id. A null list is
                // skipped.
                items?.forEach { it.requestId = requestId }
            }
        }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
