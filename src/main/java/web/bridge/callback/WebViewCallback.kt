package web.bridge.callback

/**
 * What a page registered with WebViewHandler.register is told about.
 */
interface WebViewCallback
