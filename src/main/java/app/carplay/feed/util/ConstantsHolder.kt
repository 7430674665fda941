/*
 * Holds only a companion changeQuickRedirect field and no other members.
 */
package app.carplay.feed.util

import com.meituan.robust.ChangeQuickRedirect

class ConstantsHolder {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
