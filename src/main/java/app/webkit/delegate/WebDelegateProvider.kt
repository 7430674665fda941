package app.webkit.delegate

import app.kit.context.ContextProviderFactory
import app.webkit.WebKitDelegatesProvider
import app.webkit.WebKitSettingsProvider

/**
 * What a web package gives each container context: its WebView delegates and its page settings.
 */
interface WebDelegateProvider {
    fun createWebDelegate(providerFactory: ContextProviderFactory): WebKitDelegatesProvider?

    fun createLifecycle(providerFactory: ContextProviderFactory): WebKitSettingsProvider
}
