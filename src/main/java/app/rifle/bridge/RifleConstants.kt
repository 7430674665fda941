/*
 * Holds a global, mutable savedPath, which stays null until something assigns it.
 */
package app.rifle.bridge

import com.meituan.robust.ChangeQuickRedirect

object RifleConstants {
    @JvmField
    var savedPath: String? = null
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
