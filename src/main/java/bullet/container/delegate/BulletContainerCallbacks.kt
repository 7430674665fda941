/*
 * Declares what a Bullet container offers: lifecycle awareness, instance events, provider access
 * and placement of child views. The nested ContainerEvents lists the notifications raised while a
 * uri loads.
 */
package bullet.container.delegate

import android.net.Uri
import android.view.Gravity
import android.view.View
import app.kit.bridge.BulletInstance
import app.kit.bridge.InstanceListener
import app.kit.lifecycle.LifecycleAware
import app.kit.provider.ProviderContainer
import app.param.ValueDispatcher
import bullet.container.delegate.component.ViewComponent

interface BulletContainerCallbacks : LifecycleAware, InstanceListener, ProviderContainer {
    /**
     * With the defaults, the view is centred with zero margins, so callers pass only the gravity
     * or margins they need to change.
     */
    fun layoutChild(
        view: View,
        gravity: Int = Gravity.CENTER,
        marginLeft: Int = 0,
        marginTop: Int = 0,
        marginRight: Int = 0,
        marginBottom: Int = 0
    )

    /**
     * ComponentListenerFactory, ErrorAction and DebugTagAction call methods with these names on
     * container.listener as a load succeeds, fails or finishes. ContainerCallbacks supplies empty
     * bodies for all of them except onInstanceCreated.
     */
    interface ContainerEvents {
        fun onViewAttached(view: View, uri: Uri, container: BulletInstance)

        fun onLoadError(uri: Uri, err: Throwable)

        fun onLoadStarted(uri: Uri)

        fun onInstanceCreated(instance: BulletInstance, uri: Uri, params: ValueDispatcher)

        fun onComponentsReady(components: List<ViewComponent<out View>>, uri: Uri, instance: BulletInstance, async: Boolean)
    }
}
