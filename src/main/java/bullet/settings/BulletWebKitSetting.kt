/*
 * Holds web kit monitor switches that Gson reads from JSON. Every parameter has a default, so
 * Kotlin emits a no-argument constructor and a key missing from the JSON keeps its default.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

/**
 * The six report and monitor switches default to on, and needInjectBrowser defaults to off.
 */
data class BulletWebKitSetting(
        @SerializedName("enable_blank_screen_monitor")
        val enableBlankScreenMonitor: Boolean = true,
        @SerializedName("enable_fetch_report")
        val enableFetchReport: Boolean = true,
        @SerializedName("enable_jsb_report")
        val enableJsbReport: Boolean = true,
        @SerializedName("enable_monitor_sdk_report")
        val enableMonitorSdkReport: Boolean = true,
        @SerializedName("enable_old_monitor_report")
        val enableOldMonitorReport: Boolean = true,
        @SerializedName("enable_performance_report")
        val enablePerformanceReport: Boolean = true,
        @SerializedName("need_inject_browser")
        val needInjectBrowser: Boolean = false)
