/*
 * Gives process-wide access to two settings objects obtained from SettingsCenter. Each factory
 * object is the initializer handed to CoroutineUtils.createLazy. Each getter returns that lazy's
 * value, so the caller never calls SettingsCenter directly.
 */
package app.settings

import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK
import com.ss.android.ugc.aweme.setting.settings.AwemeSettings
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import app.util.common.lazy.CoroutineUtils

/**
 * 设置供应器
 */
object AwemeSettingsProvider {
    private val awemeSettingsLazy = CoroutineUtils.createLazy(AwemeSettingsFactory)
    private val abSettingsLazy = CoroutineUtils.createLazy(AbSettingsFactory)

    fun getAwemeSettings(): AwemeSettings {
        return awemeSettingsLazy.value
    }

    fun getAbSettings(): ABAwemeSettings {
        return abSettingsLazy.value
    }

    /**
     * Runs only when its lazy needs a value. The class argument chooses which settings interface
     * SettingsCenter supplies.
     */
    private object AwemeSettingsFactory : () -> AwemeSettingsIncSDK {
        override fun invoke(): AwemeSettingsIncSDK {
            return SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java)
        }
    }

    private object AbSettingsFactory : () -> ABAwemeSettingsIncSDK {
        override fun invoke(): ABAwemeSettingsIncSDK {
            return SettingsCenter.obtainSettings(ABAwemeSettingsIncSDK::class.java)
        }
    }
}
