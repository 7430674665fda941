/*
 * Sets up the Jato library at the MAIN startup phase, based on an integer read from settings when
 * the task is constructed.
 */
package app.startup.tasks

import android.content.Context
import com.bytedance.common.jato.Jato
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.settings.SettingsCenter
import app.concurrent.AppExecutors2
import util.ErrorLogger
import jato.callback.JatoCallback

class JatoStartupTask : FrescoInitComponent() {
    private val tag = "JatoTask"
    override fun start(context: Context) {
        Logger.d(tag, "JatoTask run")
        // Any positive value initializes Jato with a callback and the IO pool. A value of zero or
        // below skips all setup, including the bit checks below.
        if (jatoConfig > 0) {
            Jato.init(context, false, object : JatoCallback {
                // Error reports go to Logger, and debug info goes to ErrorLogger, both under this
                // task's tag.
                override fun onErrorInfo(s: String?, throwable: Throwable?) {
                    Logger.e(tag, "Jato onErrorInfo $s")
                }
                override fun onDebugInfo(s: String?) {
                    ErrorLogger.log("Jato onDebugInfo ", s, tag)
                }
            }, AppExecutors2.ioPool)
            // Bit 1 enables the scheduler and bit 2 disables class verification. For example, 3
            // does both, 2 only disables verification, and 4 initializes Jato without either.
            if (jatoConfig and 1 > 0) {
                Logger.d(tag, "Jato scheduler enable")
                Jato.initScheduler(0)
            }
            if (jatoConfig and 2 > 0) {
                Logger.d(tag, "Jato class verify disable")
                Jato.disableClassVerify()
            }
        }
    }

    override val priority: StartupPhase
        get() = StartupPhase.MAIN

    /**
     * Read once when the task object is built, so later changes to the setting do not affect an
     * instance that already exists.
     */
    private val jatoConfig: Int = SettingsCenter.obtainSettings(
        AwemeSettingsIncSDK::class.java
    ).jatoConfig
}
