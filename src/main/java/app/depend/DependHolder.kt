/*
 * Groups seven optional host dependency interfaces in one instance so they can be passed around
 * together. Every field starts null and is read and written directly, so each caller must check
 * for null before use.
 */
package app.depend

import com.bytedance.ies.android.base.runtime.depend.IAdThirdTrackerDepend
import com.bytedance.ies.android.base.runtime.depend.IAppLogDepend
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.base.runtime.depend.IMonitorDepend
import com.bytedance.ies.android.base.runtime.depend.INetworkDepend
import com.bytedance.ies.android.base.runtime.depend.IPermissionDepend
import com.bytedance.ies.android.base.runtime.depend.IUserDepend
import com.meituan.robust.ChangeQuickRedirect

class DependHolder {
    /**
     * The companion lets other files add extension members on DependHolder.Companion.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var hostContextDepend: IHostContextDepend? = null
    var appLogDepend: IAppLogDepend? = null
    var monitorDepend: IMonitorDepend? = null
    var networkDepend: INetworkDepend? = null
    var adThirdTrackerDepend: IAdThirdTrackerDepend? = null
    var permissionDepend: IPermissionDepend? = null
    var userDepend: IUserDepend? = null
}
