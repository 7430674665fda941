package bullet.container.delegate.component

import android.net.Uri
import android.view.View

/**
 * Told when a view component starts loading a uri, and whether it succeeded.
 */
interface ViewComponentListener<T : View> {
    fun onStart(viewComponent: ViewComponent<T>, uri: Uri)

    fun onFailure(viewComponent: ViewComponent<T>, uri: Uri, err: Throwable)

    fun onSuccess(viewComponent: ViewComponent<T>, uri: Uri)
}
