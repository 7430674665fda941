/*
 * Keeps a single static, nullable ChangeQuickRedirect field that any code may reassign.
 */
package app.bridge.depend

import com.meituan.robust.ChangeQuickRedirect

class QuickRedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
