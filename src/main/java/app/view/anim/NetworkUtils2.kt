/*
 * Small helpers: a network check that toasts when offline, a close that logs instead of throwing,
 * and a lazy without locking.
 */
package app.view.anim

import android.content.Context
import com.ss.android.common.util.NetworkUtils
import app.net.ToastUtils
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import java.io.Closeable

object NetworkUtils2 {

    fun checkNetworkOrToast(
        context: Context = GlobalContext.getContext(),
        errorMsg: String = context.resources.getString(R.string.network_unavailable)
    ): Boolean {
        return if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, errorMsg)
            false
        } else true
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            Logger.e("closeable", "auto catch", e)
        }
    }

    /**
     * Without locking, the value must first be read from a single thread.
     */
    fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
}
