/*
 * Stores a StatusBarMode in a Bundle as the decimal text of its VALUE, so GRADUAL_CHANGE becomes
 * "2", and returns the same Bundle for further writes.
 */
package app.statusbar.style

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class BundleStatusBarModeWriter : Lambda<Bundle?>(3),
    (Bundle, String, Any?) -> Bundle? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect = PatchProxy.proxy(arrayOf(builder, key, value), this, patchRedirect, false, 2960)
            if (redirect.isSupported) {
                return redirect.result as Bundle?
            }
        }
        // A value that is not a StatusBarMode, null included, throws ClassCastException here
        // before anything is stored.
        builder.putString(key, (value as StatusBarMode).VALUE.toString())
        return builder
    }
}
