/*
 * Supplies the value dispatchers that buildKit passes to each instance as its modules.
 */
package bullet.kit.api

import app.param.ValueDispatcher
import app.kit.context.ContextProviderFactory

interface ServiceProvider {
    fun getModules(
        containerContext: ContextProviderFactory
    ): List<ValueDispatcher>
}
