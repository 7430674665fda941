/*
 * Holds one static Robust redirect slot and has no other members.
 */
package app.patch3

import com.meituan.robust.ChangeQuickRedirect

class PatchHolder {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
