/*
 * Builds, for each ViewComponent, a listener that forwards its outcome to the container's listener
 * and then detaches itself. A component's success or failure therefore reaches the container at
 * most once through this listener.
 */
package bullet.container.delegate

import android.net.Uri
import android.view.View
import bullet.container.delegate.component.ViewComponent
import bullet.container.delegate.component.ViewComponentListener
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import kotlin.jvm.functions.Function1

class ComponentListenerFactory(val container: BulletContainerView) : Function1<ViewComponent<View>, ViewComponentListener<View>> {
    /**
     * Each call returns a new listener bound to the component it was given. That listener removes
     * only itself from that same component, and start events are ignored.
     */
    override fun invoke(component: ViewComponent<View>) = object: ViewComponentListener<View> {
        override fun onStart(viewComponent: ViewComponent<View>, uri: Uri) {}

        override fun onFailure(viewComponent: ViewComponent<View>, uri: Uri, err: Throwable) {
            container.listener?.onLoadError(uri, err)
            // Removing itself after reporting means a later result from this component is not
            // forwarded again.
            component.removeListener(this)
        }

        override fun onSuccess(viewComponent: ViewComponent<View>, uri: Uri) {
            // container.instance must already be set when success arrives, or the !! throws before
            // the listener is removed.
            container.listener?.onViewAttached(viewComponent.view, uri, container.instance!!)
            component.removeListener(this)
        }
    }
}
