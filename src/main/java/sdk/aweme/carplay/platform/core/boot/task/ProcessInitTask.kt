package sdk.aweme.carplay.platform.core.boot.task

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import com.ss.android.common.applog.GlobalContext

/**
 * Boot step: the process-wide context that the SDK facades read.
 */
class ProcessInitTask : FrescoInitComponent() {

    override fun run(context: Context) {
        GlobalContext.setContext(context.applicationContext ?: context)
    }

    override fun getPhase(): StartupPhase = StartupPhase.MAIN
}
