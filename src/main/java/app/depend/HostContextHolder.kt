/*
 * Keeps one process-wide set of host dependencies as a Kotlin object, so every caller reads and
 * writes the same fields. Each of the ten depend fields is nullable and starts null, so readers
 * must handle a dependency that has not been set. The initialized flag starts false.
 */
package app.depend

import com.bytedance.ies.android.base.runtime.depend.IAdThirdTrackerDepend
import com.bytedance.ies.android.base.runtime.depend.IAppLogDepend
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.base.runtime.depend.IHostRouterDepend
import com.bytedance.ies.android.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.android.base.runtime.depend.IMonitorDepend
import com.bytedance.ies.android.base.runtime.depend.IPermissionDepend
import com.bytedance.ies.android.base.runtime.depend.IPointDepend
import com.bytedance.ies.android.base.runtime.depend.IThreadPoolExecutorDepend
import com.bytedance.ies.android.base.runtime.depend.IUserDepend
import com.meituan.robust.ChangeQuickRedirect

object HostContextHolder {
    /**
     * Exposed to Java as a static field with no accessors; it starts null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Volatile makes a write to this flag visible at once to reads on other threads.
     */
    @Volatile
    var initialized: Boolean = false
    var appLogDepend: IAppLogDepend? = null
    var monitorDepend: IMonitorDepend? = null
    var hostContextDepend: IHostContextDepend? = null
    var hostStyleUIDepend: IHostStyleUIDepend? = null
    var threadPoolExecutorDepend : IThreadPoolExecutorDepend? = null
    var adThirdTrackerDepend : IAdThirdTrackerDepend? = null
    var hostRouterDepend: IHostRouterDepend? = null
    var permissionDepend: IPermissionDepend? = null
    var pointDepend: IPointDepend? = null
    var userDepend: IUserDepend? = null
}
