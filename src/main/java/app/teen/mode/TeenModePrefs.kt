/*
 * Holds the two sources of teen mode: the user's saved choice and a system flag set at runtime.
 * isTeenModeOn is true when either one is set.
 */
package app.teen.mode

import app.monitor.core.AppSettings
import app.teen.mode.util.TeenModeReporter

/** 青少年模式状态：用户选择与系统设定 */
object TeenModePrefs {

    /**
     * Read once from settings when the object is first used; setUserTeenModeOn keeps this field
     * and the settings in step.
     */
    private var userTeenModeOn = AppSettings.getInstance().getLastUserLaunchTeenMode().get()
    @JvmField
    var systemTeenModeOn: Boolean = false
    var teenModeFlag: Boolean = false
    /** 是否记录过系统决定进入青少年模式*/
    private var systemPatternLogged: Boolean = false

    fun enableSystemTeenMode() {
        systemTeenModeOn = true
        // The system_pattern change is reported only the first time in this process.
        if (!systemPatternLogged) {
            TeenModeReporter.onTeenModeChanged("system_pattern")
            systemPatternLogged = true
        }
    }

    @JvmStatic
    fun isTeenModeOn(): Boolean {
        return systemTeenModeOn || isUserTeenModeOn()
    }

    @JvmStatic
    fun isUserTeenModeOn(): Boolean {
        return userTeenModeOn
    }

    fun setUserTeenModeOn(enabled: Boolean) {
        userTeenModeOn = enabled
        AppSettings.getInstance().getLastUserLaunchTeenMode().set(enabled)
    }
}
