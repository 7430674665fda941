/*
 * Answers whether a possibly null URL is allowed for the bridge.
 */
package app.jsbridge.config

interface SafeUrlChecker {

    fun isSafeUrl(url: String?): Boolean
}
