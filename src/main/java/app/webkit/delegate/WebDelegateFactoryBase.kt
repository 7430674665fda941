package app.webkit.delegate

import app.webkit.WebKitDelegatesProvider

/**
 * The base of a container's WebView delegate factory: a subclass gives the page and chrome
 * client delegates.
 */
abstract class WebDelegateFactoryBase : WebKitDelegatesProvider
