package sdk.aweme.carplay.platform.core.boot.task

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import android.util.Log
import app.launch.DebugFlags
import com.bytedance.common.utility.Logger

/**
 * Boot step: the log level for the build.
 */
class LoggerInitTask : FrescoInitComponent() {

    override fun run(context: Context) {
        // A debug build logs everything, a release build only errors and asserts.
        Logger.setLogLevel(if (DebugFlags.isDebugEnabled()) Log.VERBOSE else Log.ERROR)
    }

    override fun getPhase(): StartupPhase = StartupPhase.MAIN
}
