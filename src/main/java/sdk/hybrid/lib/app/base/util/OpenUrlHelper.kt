package sdk.hybrid.lib.app.base.util

import app.depend.HostContextHolder
import app.util.system.device.DeviceUtils

/**
 * Whether an app on the device opens a link.
 */
object OpenUrlHelper {
    @JvmStatic
    fun canOpenUrl(url: String?): Boolean {
        val context = HostContextHolder.hostContextDepend?.applicationContext ?: return false
        return DeviceUtils.canOpen(context, url)
    }
}
