/*
 * Reads a StatusBarMode that a Bundle holds as a decimal string, the form
 * BundleStatusBarModeWriter stores. A missing key, a null or non-numeric string, or an unknown
 * number all give null; "3" gives NORMAL, while "4" gives null.
 */
package app.statusbar.style

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class BundleStatusBarModeReader : Lambda<StatusBarMode?>(2), (Bundle, String) -> StatusBarMode? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(bundle: Bundle, key: String): StatusBarMode? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect = PatchProxy.proxy(arrayOf(bundle, key), this, patchRedirect, false, 2959)
            if (redirect.isSupported) {
                return redirect.result as? StatusBarMode
            }
        }
        return if (bundle.containsKey(key)) {
            bundle.getString(key)?.toIntOrNull()?.let { StatusBarMode.fromValue(it) }
        } else null
    }
}
