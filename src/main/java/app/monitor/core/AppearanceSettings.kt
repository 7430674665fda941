package app.monitor.core

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication

object AppearanceSettings {
    private var customModeEnabled = false

    private var currentMode: AppearanceMode? = null
    /**
     * Read once from resources when this object is first touched; requires the application to
     * exist by then.
     */
    val followSystemDayNight = AwemeApplication.getApplication().resources.getBoolean(R.bool.follow_system_day_night_mode)
    /**
     * Defaults to dark mode until another provider is assigned.
     */
    private var modeProvider: () -> AppearanceMode = { AppearanceMode.APPEARANCE_DARK_MODE }
}
