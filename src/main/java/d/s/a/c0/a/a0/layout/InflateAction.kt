/*
 * Wraps a no-argument call that asks owner to load component with context.
 */
package d.s.a.c0.a.a0.layout

import android.content.Context
import kotlin.jvm.internal.Lambda

class InflateAction(private val owner: UiModuleManager, private val component: UiComponent, private val context: Context) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.loadModule(component, context)
    }
}
