/*
 * Singleton holding one mutable player tag string shared across the process.
 */
package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect

object PlayerTags {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var playerTag = ""
}
