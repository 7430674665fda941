/*
 * Lets a view be shown in full screen and full screen be left again.
 */
package bullet.container.delegate.api

import android.view.View

interface FullScreenController {
    fun enterFullScreen(view: View)

    fun exitFullScreen()
}
