/*
 * Base for kit APIs built on a ContextProviderFactory, adding getContext as a shortcut for the
 * Context held in that factory.
 */
package bullet.container.delegate.base

import android.content.Context
import app.kit.bridge.merge.BaseKitApi
import app.kit.context.ContextProviderFactory

abstract class BaseContextAware(contextProviderFactory: ContextProviderFactory) : BaseKitApi(contextProviderFactory) {
    fun getContext() = contextProviderFactory.get(Context::class.java)
}
