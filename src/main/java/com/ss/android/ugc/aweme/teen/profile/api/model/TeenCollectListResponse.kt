/*
 * Models one page of collected videos with paging data (has_more as an Int, a cursor) and a count
 * of filtered items. After parsing, setAwemeListRequestId copies the log id onto each video so the
 * items carry the id of the page that returned them.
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
class TeenCollectListResponse(
    @SerializedName("aweme_list")
    var items: List<Aweme>? = null,
    @SerializedName("log_pb")
    var logPb: LogPbBean? = null,
    @SerializedName("has_more")
    var hasMore: Int = 0,
    @SerializedName("cursor")
    var cursor: Long = 0L,
    @SerializedName("filtered_count")
    var filteredCount: Int = 0,
) : BaseResponse() {
    fun setAwemeListRequestId() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                21628
            ).isSupported
        ) {
            return
        }
        // A null logPb or an empty or missing id returns early, so items keep whatever request id
        // they already had.
        if (TextUtils.isEmpty(logPb?.imprId)) {
            return
        }
        if (items != null) {
            items!!.forEach {
                // The id is read from logPb again for each item rather than cached once.
                it.requestId = logPb?.imprId
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
