package teen.info.presenter

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the patch hook field.
 */
object TeenInfoSingleton {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
