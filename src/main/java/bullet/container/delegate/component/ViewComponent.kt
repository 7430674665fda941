package bullet.container.delegate.component

import android.view.View

/**
 * A view that a kit instance renders into, with the listeners told how its load goes.
 */
interface ViewComponent<T : View> {
    val view: T

    fun removeListener(listener: ViewComponentListener<T>)
}
