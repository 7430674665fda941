/*
 * Declares a loader that exposes its ContextProviderFactory and loads a uri. Results come back
 * through callbacks instead of a return value.
 */
package bullet.container.delegate

import android.net.Uri
import android.view.View
import app.kit.bridge.BulletInstance
import app.kit.bridge.InstanceListener
import app.kit.lifecycle.LifecycleAware
import app.kit.context.ContextProviderFactory
import app.kit.provider.ProviderContainer
import bullet.container.delegate.component.ViewComponent

interface BulletLoader : LifecycleAware, InstanceListener, ProviderContainer {
    fun getProviderFactory(): ContextProviderFactory

    /**
     * async receives a factory, success receives a ViewComponent, finally receives the instance,
     * its component list and a flag, and error receives the Throwable. DebugTagAction and
     * ErrorAction match the finally and error shapes.
     */
    fun loadUri(
        uri: Uri,
        registry: ContextProviderFactory,
        async: (ContextProviderFactory) -> Unit,
        success: (ViewComponent<out View>) -> Unit,
        `finally`: (BulletInstance, List<ViewComponent<out View>>, Boolean) -> Unit,
        error: (Throwable) -> Unit
    )
}
