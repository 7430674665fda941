/*
 * Writes a UiColor into a Bundle as a hex string that BundleColorReader can parse back, and
 * returns the same Bundle. For example, opaque red 0xFFFF0000 is stored as "ffff0000", and -1 as
 * "ffffffff", because %x formats an Int's 32 bits unsigned.
 */
package app.statusbar.style

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class BundleColorWriter : Lambda<Bundle?>(3), (Bundle, String, Any?) -> Bundle? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirect = PatchProxy.proxy(arrayOf(builder, key, value), this, patchRedirect, false, 2958)
            if (redirect.isSupported) {
                // A redirect that reports support returns its own result, and nothing is written.
                return redirect.result as Bundle?
            }
        }
        // Stores the color int as 8-digit ARGB hex without the leading "#"; a non-UiColor value throws
        // ClassCastException.
        builder.putString(key, "%08x".format((value as UiColor).color))
        return builder
    }
}
