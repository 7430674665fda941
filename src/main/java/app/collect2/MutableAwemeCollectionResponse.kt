/*
 * A mutable counterpart of a collection page whose list, cursor, has-more flag and request id can
 * be filled in after construction. It has no Gson field names and does not extend BaseResponse.
 */
package app.collect2

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.feed.model.Aweme

data class MutableAwemeCollectionResponse(
    var awemeList: MutableList<Aweme>? = null,
    var cursor: Long = 0L,
    var hasMore: Int = 0,
    var requestId: String? = null
) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
