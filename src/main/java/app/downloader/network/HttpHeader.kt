package app.downloader.network

/**
 * One request header of a download.
 */
class HttpHeader(@JvmField val name: String, @JvmField val value: String?)
