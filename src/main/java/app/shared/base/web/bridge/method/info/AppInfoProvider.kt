package app.shared.base.web.bridge.method.info

import com.meituan.robust.ChangeQuickRedirect

/**
 * Patch slot of the app info a page asks for (AppInfoMethod collects the info itself).
 */
object AppInfoProvider {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
