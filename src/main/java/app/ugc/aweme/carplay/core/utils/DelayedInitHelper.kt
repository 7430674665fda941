package app.ugc.aweme.carplay.core.utils

import android.os.Looper
import app.flavor.ServiceLocator

/**
 * Ends the boot once the main screen has been created and the main thread is first idle, so the
 * tasks kept for after the boot (BOOT_FINISH) run then rather than at the boot's time-out.
 */
object DelayedInitHelper {
    @JvmStatic
    fun schedule() {
        Looper.myQueue().addIdleHandler {
            if (!ServiceLocator.bootFinished) {
                ServiceLocator.onBootFinished()
            }
            false
        }
    }
}
