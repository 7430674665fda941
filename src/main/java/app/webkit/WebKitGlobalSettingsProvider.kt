package app.webkit

import d.h.l.b.c.b.cache.OfflineEnvironment

/**
 * The web kit's settings shared by all pages of a web provider: the environment its offline cache
 * and prefetch run in.
 */
interface WebKitGlobalSettingsProvider {
    fun createBridgeHost(): OfflineEnvironment
}
