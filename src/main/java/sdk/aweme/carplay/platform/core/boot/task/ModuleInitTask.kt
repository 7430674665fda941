package sdk.aweme.carplay.platform.core.boot.task

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase

/**
 * Boot step, one per process, that loads the app's modules; this build is one module, so there is
 * nothing more to load.
 */
class ModuleInitTask private constructor() : FrescoInitComponent() {

    override fun run(context: Context) {
    }

    override fun getPhase(): StartupPhase = StartupPhase.IDLE

    companion object {
        private val INSTANCE = ModuleInitTask()

        @JvmStatic
        fun getInstance(): ModuleInitTask = INSTANCE
    }
}
