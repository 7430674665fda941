/*
 * Process-wide mutable settings: offline is off and both references are null until assigned.
 */
package d.h.l.b.c.b.cache

import app.kit.context.ContextProviderFactory
import prefetch.PrefetchHandler

object OfflineGlobals {
    var enabled = false
    var httpFactory: PrefetchHandler? = null

    var cacheConfig: ContextProviderFactory? = null

}
