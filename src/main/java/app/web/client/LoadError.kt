package app.web.client

/**
 * Why a page failed to load: the web view's error code and description, and the failing url.
 */
class LoadError(@JvmField val errorCode: Int, @JvmField val description: CharSequence?, @JvmField val failingUrl: String?)
