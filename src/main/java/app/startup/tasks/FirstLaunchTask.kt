/*
 * Runs at the SPARSE startup phase and only calls LaunchPrefs.onLaunch. The context argument is
 * not used.
 */
package app.startup.tasks

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.launch.LaunchPrefs

class FirstLaunchTask : FrescoInitComponent() {
    override fun start(context: Context) {
        // Clears the stored first-launch flag.
        LaunchPrefs.onLaunch()
    }

    override val priority: StartupPhase
        get() = StartupPhase.SPARSE
}
