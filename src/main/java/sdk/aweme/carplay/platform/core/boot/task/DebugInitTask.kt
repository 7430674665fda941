package sdk.aweme.carplay.platform.core.boot.task

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.launch.DebugFlags

/**
 * Boot step: sets the debug flags from the build.
 */
class DebugInitTask : FrescoInitComponent() {

    override fun run(context: Context) {
        DebugFlags.ensureLoaded()
    }

    override fun getPhase(): StartupPhase = StartupPhase.MAIN
}
