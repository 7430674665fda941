/*
 * One hook: build the container callbacks that buildKit exposes as the component factory.
 */
package bullet.kit.api

import app.kit.context.ContextProviderFactory
import bullet.container.delegate.api.ContainerCallbacks

interface RendererProvider {
    fun createRenderer(containerContext: ContextProviderFactory): ContainerCallbacks
}
