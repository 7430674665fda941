package app.timelock

import com.meituan.robust.ChangeQuickRedirect

object TimeLockHolder {

    /**
     * JvmField gives patch code direct static access to the redirect.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
