/*
 * Holds one static, nullable, reassignable ChangeQuickRedirect field visible from Java.
 */
package app.bridge.depend

import com.meituan.robust.ChangeQuickRedirect

class PatchRedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
