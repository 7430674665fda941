/*
 * Combines the container events with creation of the container view and its provider factory,
 * access to activity callbacks, and show/hide notices. Most event hooks have empty defaults.
 */
package bullet.container.delegate.api

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.kit.bridge.BulletInstance
import app.kit.context.ContextProviderFactory
import bullet.container.delegate.BulletContainerCallbacks
import bullet.container.delegate.component.ViewComponent

interface ContainerCallbacks : BulletContainerCallbacks.ContainerEvents {
    fun getContainer(): ViewGroup

    fun getActivityLifecycleCallbacks(): ActivityLifecycleCallbacks?

    fun createContainer(context: Context) : ViewGroup

    /**
     * These defaults leave onInstanceCreated as the only inherited event an implementer must
     * write.
     */
    override fun onViewAttached(view: View, uri: Uri, container: BulletInstance) {}

    override fun onLoadError(uri: Uri, err: Throwable) {}

    override fun onLoadStarted(uri: Uri) {}

    override fun onComponentsReady(components: List<ViewComponent<out View>>, uri: Uri, container: BulletInstance, async: Boolean) {}

    /**
     * Builds the ContextProviderFactory for the given Context, separate from creating the
     * container view.
     */
    fun createProviderFactory(context: Context) : ContextProviderFactory

    /**
     * Told when the page's container is shown and hidden again.
     */
    fun onShow() {}

    fun onHide() {}
}
