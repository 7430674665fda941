/*
 * Keeps the selected home tab type in a single shared object, written by the tab click and page
 * listeners. It maps that type to an enter-from label.
 */
package app.carplay.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object HomeTabState {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private var selectedTabType = ""

    fun getSelectedTabType(): String = selectedTabType

    fun setSelectedTabType(str: String) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(str), this, changeQuickRedirect, false, 12699)
        if (proxy.isSupported) {
            return
        }
        selectedTabType = str
    }

    fun getEnterFrom(): String {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12700)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // Any type not listed, including the initial value, gives an empty label. For example,
        // "recommend" yields "homepage_hot" and "teen" yields "homepage_teen".
        return when (selectedTabType) {
            "follow" -> "homepage_follow"
            "nearby" -> "homepage_nearby"
            "teen" -> "homepage_teen"
            "recommend" -> "homepage_hot"
            else -> ""
        }
    }
}
