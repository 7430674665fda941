/*
 * Supplies fixed settings for IGlobalOfflineDepend: every boolean switch returns false except
 * geckoNeedServerMonitor, which returns true, and the remaining lookups return null or a new empty
 * list whatever arguments are passed.
 */
package app.bridge.depend

import app.bridge.provider.gecko.GeckoOverseaHostType
import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend

class GlobalOfflineDependImpl : IGlobalOfflineDepend {
    override fun isBulletRandomNameEnable(): Boolean = false

    override fun getSafeHosts(namespaces: List<String?>, pkgName: Boolean): List<String?>? {
        return null
    }

    override fun disableAllPermissionCheck(): Boolean = false

    override fun geckoNeedAppLog(): Boolean = false

    override fun getOfflineHostPrefix(): List<String?> {
        return ArrayList()
    }

    override fun geckoNeedServerMonitor(): Boolean = true

    override fun getGeckoOverseaHostType(): GeckoOverseaHostType? {
        return null
    }

}
