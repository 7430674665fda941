/*
 * Formats a comment's creation time relative to now, using the current activity as context, or the
 * application when no activity is tracked.
 */
package app.video.time

import app.concurrent.ActivityTracker
import app.text.RelativeTimeFormatter
import app.comment.model.CommentItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun CommentItem.getTimeDescReal(): String {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 14066)
    if (proxy.isSupported) {
        return proxy.result as String
    }
    // Widening to Long before multiplying by 1000 keeps the seconds-to-milliseconds step from
    // overflowing Int, so 90 becomes 90000.
    return RelativeTimeFormatter.formatRelativeTime(
        ActivityTracker.getCurrentActivity() ?: AwemeApplication.getApplication(),
        createTime.toLong() * 1000L
    )
}
