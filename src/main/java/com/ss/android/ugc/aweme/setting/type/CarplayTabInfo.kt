/*
 * Holds a tab's definition string, title and default flag, and @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.ss.android.ugc.aweme.setting.type

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class CarplayTabInfo(tabDef: String, tabTitle: String, isDefault: Boolean) {

    /**
     * The tabDef and tabTitle setters skip the assignment when PatchProxy reports support, while
     * isDefault is a plain field.
     */
    var tabDef: String = tabDef
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 21202).isSupported) return
            field = value
        }
    var tabTitle: String = tabTitle
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 21201).isSupported) return
            field = value
        }
    var isDefault: Boolean = isDefault

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
