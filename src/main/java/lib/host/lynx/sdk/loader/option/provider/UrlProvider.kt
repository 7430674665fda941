package lib.host.lynx.sdk.loader.option.provider

/**
 * Provides a card's template from a URL.
 */
class UrlProvider(val url: String?)
