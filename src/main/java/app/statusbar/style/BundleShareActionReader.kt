/*
 * Reads a ShareAction that a Bundle holds as a decimal string, the form BundleShareActionWriter
 * stores. A missing key, a null or non-numeric string, or a number that no action carries all give
 * null; "2" gives SHARE.
 */
package app.statusbar.style

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class BundleShareActionReader : Lambda<ShareAction?>(2), (Bundle, String) -> ShareAction? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(bundle: Bundle, key: String): ShareAction? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect = PatchProxy.proxy(arrayOf(bundle, key), this, patchRedirect, false, 2961)
            if (redirect.isSupported) {
                return redirect.result as? ShareAction
            }
        }
        return if (bundle.containsKey(key)) {
            bundle.getString(key)?.toIntOrNull()?.let { ShareAction.fromValue(it) }
        } else null
    }
}
