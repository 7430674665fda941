package sdk.aweme.carplay.platform.core.boot.task

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.monitor.core.AppSettings
import app.monitor.core.SettingsInitTask

/**
 * Boot step: loads the app settings (AppSettings) in the background.
 */
class ConfigInitTask : FrescoInitComponent() {

    override fun run(context: Context) {
        // The app settings are read from their prefs once, off the main thread.
        SettingsInitTask(AppSettings.getInstance()).run(context)
    }

    override fun getPhase(): StartupPhase = StartupPhase.BACKGROUND
}
