package app.webkit.delegate

import app.kit.context.ContextProviderFactory
import app.rifle.container.CommonRootContainer
import app.rifle.core.RifleProviders
import app.webkit.AdWebViewClientDelegate
import app.webkit.WebChromeClientDelegate
import bullet.container.delegate.api.ContainerCallbacks

/**
 * The web provider's WebView delegates of a container context: its page and chrome clients, made
 * for the activity of the context's root container.
 */
class RifleWebDelegates(private val providerFactory: ContextProviderFactory) : WebDelegateFactoryBase() {
    private val container: CommonRootContainer?
        get() = providerFactory.get(ContainerCallbacks::class.java) as? CommonRootContainer

    override fun createWebClientDelegate(): AdWebViewClientDelegate? =
        RifleProviders.getWebProvider()?.createAdWebViewClientDelegate(providerFactory, container?.activity)

    override fun createWebChromeClientDelegate(): WebChromeClientDelegate? =
        RifleProviders.getWebProvider()?.createWebChromeClientDelegate(providerFactory, container?.activity,
            container?.rifleDelegate?.isGestureEnabled() == true)
}
