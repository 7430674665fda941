/*
 * A Gson-mapped page of collected awemes from the server, on top of BaseResponse's common fields.
 * It carries the item list, a paging cursor, a has-more flag typed as an Int, and logging data.
 */
package app.collect2

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

data class AwemeCollectionResponse(
    @SerializedName("aweme_list")
    val awemeList: List<Aweme>? = null,
    @SerializedName("cursor")
    val cursor: Long = 0L,
    @SerializedName("has_more")
    val hasMore: Int = 0,
    @SerializedName("log_pb")
    val logPb: LogPbBean? = null
) : BaseResponse() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
