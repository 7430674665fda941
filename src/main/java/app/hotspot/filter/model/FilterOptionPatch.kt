package app.hotspot.filter.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the Robust redirect field and has no other members.
 */
class FilterOptionPatch {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
