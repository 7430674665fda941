/*
 * Builds the TeaConfig from the running application, the default URL config and a request policy
 * that allows everything.
 */
package app.patch4

import android.app.Application
import app.context.AppContext
import d.s.a.tasks.AppUrlConfig
import d.s.a.tasks.TeaConfig
import applog.tasks.TeaConfigBuilder
import applog.tasks.policy.RequestPolicy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication

object TeaConfigFactory {
    @JvmStatic
    fun createTeaConfig(): TeaConfig {
        // The method is static, so no receiver is passed to PatchProxy.proxy.
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 19147)
        if (result.isSupported) {
            return result.result as TeaConfig
        }
        val context: Application = AwemeApplication.getApplication()
        val urlConfig: AppUrlConfig = AppUrlConfig.DEFAULT
        // The application must also implement AppContext, or this cast throws ClassCastException.
        val appContext: AppContext = context as AppContext
        // Every request switch is turned on
        return TeaConfigBuilder.create(context, true, urlConfig, appContext).setRequest(object : RequestPolicy {
            // All three checks return a constant true regardless of any state.
            override fun isEnabled(): Boolean = true

            override fun isAllowed(): Boolean = true

            override fun isAvailable(): Boolean = true
        }).build()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
