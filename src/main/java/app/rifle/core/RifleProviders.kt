/*
 * Keeps process-wide providers for the container bridge, web and Lynx layers. The web and Lynx
 * getters first consult PatchProxy, then return the cached field if it is set. Otherwise they
 * build an implementation by reflection, attach its depend object and cache it. A failed build
 * returns null and leaves the field empty, so the next call tries again. The container provider is
 * only ever set from outside.
 */
package app.rifle.core

import app.rifle.callback.ActionCallback
import app.rifle.callback.IRifleXBridgeProvider
import app.rifle.depend.LynxDepend
import app.rifle.depend.WebDepend
import app.rifle.host.ContainerHost
import app.web.download.WebViewProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RifleProviders {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var containerProvider: ActionCallback? = null
    @JvmField
    var webProvider: WebViewProvider? = null
    @JvmField
    var lynxProvider: ContainerHost? = null

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: RifleProviders
        get() = this

    /**
     * The field is typed ActionCallback, so the safe cast yields null when the stored value is not
     * an IRifleXBridgeProvider.
     */
    fun getContainerProvider(): IRifleXBridgeProvider? = containerProvider as? IRifleXBridgeProvider

    fun setContainerProvider(provider: IRifleXBridgeProvider?) {
        containerProvider = provider
    }

    fun getLynxProvider(): ContainerHost? {
        val redirector = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 206)
        if (redirector.isSupported) {
            return redirector.result as ContainerHost?
        } else {
            if (lynxProvider != null) {
                return lynxProvider
            }
            var host: Result<ContainerHost>
            try {
                val clazz = Class.forName("com.bytedance.ies.android.rifle.RifleLynxImplProvider");
                val lo = clazz.getConstructor().newInstance();
                // A loaded class that is not a ContainerHost throws ClassCastException here, which
                // is caught below as a failure.
                lo as ContainerHost;
                // The callback is attached before caching, so a cached host always carries a
                // LynxDepend.
                lo.setCallback(LynxDepend())
                host = kotlin.Result.success(lo)
            } catch (th : Throwable) {
                host = kotlin.Result.failure(th)
            }

            if (host.isFailure) {
                return null
            }
            val lynxProvider2: ContainerHost? = host.getOrNull();
            lynxProvider = lynxProvider2;
            return lynxProvider2
        }
    }

    fun getWebProvider(): WebViewProvider? {
        val redirector = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 205)
        if (redirector.isSupported) {
            return redirector.result as WebViewProvider?
        }
        if (webProvider != null) {
            return webProvider
        }
        var provider: Result<WebViewProvider>
        try {
            val clazz = Class.forName("com.bytedance.ies.android.rifle.RifleWebImplProvider");
            val lo = clazz.getConstructor().newInstance();
            lo as WebViewProvider;
            // As with Lynx, WebDepend is set before the provider is stored and returned.
            lo.setDepend(WebDepend())
            provider = kotlin.Result.success(lo)
        } catch (th : Throwable) {
            provider = kotlin.Result.failure(th)
        }

        if (provider.isFailure) {
            return null
        }
        val webViewProvider: WebViewProvider? = provider.getOrNull();
        webProvider = webViewProvider;
        return webViewProvider
    }
}
