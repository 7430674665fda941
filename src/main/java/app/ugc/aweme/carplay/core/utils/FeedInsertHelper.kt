package app.ugc.aweme.carplay.core.utils

import android.content.Intent
import android.text.TextUtils

/**
 * Whether the main screen was opened to show one given video first: a link to it, either as the
 * intent's data or, from an SDK action, as its "open_url" extra.
 */
object FeedInsertHelper {
    @JvmStatic
    fun isFeedInsert(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val action = intent.action
        if (action != null && action.startsWith("com.ss.android.sdk.") && !TextUtils.isEmpty(intent.getStringExtra("open_url"))) {
            return true
        }
        return !TextUtils.isEmpty(intent.data?.lastPathSegment)
    }
}
