/*
 * Handles a failed load by passing the container, uri and error to
 * BulletContainerView.handleLoadError, then telling the container's listener, if one is set.
 */
package bullet.container.delegate

import android.net.Uri
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import kotlin.jvm.functions.Function1

class ErrorAction(val container: BulletContainerView, val uri: Uri) : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        BulletContainerView.handleLoadError(container, uri, err, 3)
        container.listener?.onLoadError(uri, err)
    }
}
