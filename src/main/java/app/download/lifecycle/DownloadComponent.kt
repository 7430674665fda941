/*
 * Supplies the container with a lazily created AppDownloadManager whose download events are
 * reported back as AnalyticsEvent objects through the BulletInstance found in the locator.
 * getDownloadManager2 reads the private getter, which creates the lazy value on first access.
 * PatchProxy may answer any of these steps instead.
 */
package app.download.lifecycle

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.download.AppDownloadManager
import app.download.DownloadListener2
import app.kit.context.ContextProviderFactory
import com.example.kit.bullet.service.context.provider.ServiceProvider
import app.kit.bridge.BulletInstance
import org.json.JSONObject

class DownloadComponent(private val serviceLocator: ContextProviderFactory) : ServiceProvider {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }



    override fun release() {}
    /**
     * LazyThreadSafetyMode.NONE builds the manager without locking, so first access must not race
     * across threads.
     */
    private val downloadManagerLazy: Lazy<AppDownloadManager> = lazy(LazyThreadSafetyMode.NONE) {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this,
            changeQuickRedirect, false, 645)
        if (proxy.isSupported) {
            // A proxied result becomes the cached lazy value, so the creation below never runs.
            return@lazy proxy.result as AppDownloadManager
        }
        AppDownloadManager.create(serviceLocator.provideInstance(Context::class.java), object : DownloadListener2 {

            // Forwards download events to the container's event reporter.
            override fun onDownloadEvent(name: String, params: JSONObject) {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(name, params), this,
                    changeQuickRedirect, false, 644)
                if (proxy.isSupported) {
                    return
                }
                // If the locator has no BulletInstance, the event is dropped.
                serviceLocator.provideInstance(BulletInstance::class.java)?.onEvent(AnalyticsEvent(name, params))
            }
        })
    }

    private val downloadManager: AppDownloadManager
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls(0), this,
                changeQuickRedirect, false, 647)
            return if (proxy.isSupported) {
                proxy.result as AppDownloadManager
            } else downloadManagerLazy.value
        }

    /**
     * Declared as Any?, but the value returned is an AppDownloadManager on both paths.
     */
    override fun getDownloadManager2(): Any? {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this,
            changeQuickRedirect, false, 646)
        return if (proxy.isSupported) {
            proxy.result as AppDownloadManager
        } else downloadManager
    }
}
