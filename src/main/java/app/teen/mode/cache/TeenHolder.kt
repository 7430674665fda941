package app.teen.mode.cache

import com.meituan.robust.ChangeQuickRedirect

/**
 * 青少年持有者
 */
object TeenHolder {
    /**
     * Holds only the patch redirect slot; the object has no other state.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
