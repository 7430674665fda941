/*
 * Shared appearance state: a system mode that other code sets, a resource flag read once on first
 * access, and a replaceable target-mode supplier.
 */
package app.monitor.core

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.meituan.robust.ChangeQuickRedirect

object AppearanceSettings {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var customModeEnabled = false

    @JvmField
    var systemMode: AppearanceMode? = null
    @JvmField
    val followSystemDayNightMode = AwemeApplication.getApplication().resources.getBoolean(R.bool.follow_system_day_night_mode)
    /**
     * Returns dark mode until it is reassigned.
     */
    @JvmField
    var fetchTargetMode: () -> AppearanceMode = { AppearanceMode.APPEARANCE_DARK_MODE }
}
