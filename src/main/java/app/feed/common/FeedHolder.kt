/*
 * Holds only a static, Java-visible changeQuickRedirect field.
 */
package app.feed.common

import com.meituan.robust.ChangeQuickRedirect

object FeedHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
