/*
 * Reads the force-Cronet setting once, on the first call, and returns that cached value for the
 * rest of the process.
 */
package app.video.cache

import app.settings.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

object ForceCronetSwitch {
    private val forceCronetLazy = lazy {
        SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).isExoPlayerForceUseCronet
    }

    fun isForceUseCronet(): Boolean = forceCronetLazy.value
}
