package app.download.lifecycle

import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds one shared instance. changeQuickRedirect is the Robust patch hook and starts null.
 */
class LifecycleHolder {
    /**
     * The download delegate's page methods for an ad page (subscribing to and starting its app's
     * download); they come with the download SDK, which is not in the build, so there are none.
     */
    fun getDownloadDelegateAdMethods(providerFactory: ContextProviderFactory): List<JsMethodSpec> = emptyList()

    companion object {

        @JvmField
        val INSTANCE = LifecycleHolder()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
