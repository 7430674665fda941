/*
 * Reacts to player error transitions by choosing a recovery for each exception type. An expired
 * URL triggers a fresh URL fetch, weak networks and output-buffer timeouts rebind the surface at
 * the exception's position, and missing addresses or an offline refetch show a toast. onTransition
 * filters for ErrorHappen events and dispatches on the reason. getRedirectUrl checks connectivity
 * before asking the VideoUrlSource, handing it callbacks that hold this handler.
 */
package app.flow.reducer

import android.content.ContextWrapper
import android.widget.Toast
import app.concurrent.ActivityTracker
import app.launch.DebugFlags
import app.net.ToastUtils
import app.patch4.PrivacyPolicy
import app.video.error.DequeueOutputBufferTimeoutException
import app.video.error.NetworkErrorException
import app.video.error.NetworkWeakException
import app.video.error.PlayAddrNullException
import app.video.error.PlayerException
import app.video.error.VideoUrlExpiredException
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import statemachine.StateMachine

class PlayErrorHandler constructor(
        val urlProvider: VideoUrlSource
): TransitionListener {

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class; when a call reports isSupported,
         * the method returns before running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
        if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 18302).isSupported) {
            return
        }
        // Any event other than ErrorHappen ends here, so non-error transitions are ignored.
        val event = transition.event as? PlayerEvent.ErrorHappen ?: return
        val reason = event.reason

        Logger.d("VideoPlayFlow", StringBuilder().append("error is ").append(reason.message).toString())

        // Exception types not matched below are only logged.
        when (reason) {
            is VideoUrlExpiredException -> {
                getRedirectUrl(reason)
            }
            is NetworkErrorException -> {
                // Network errors get a debug-only toast and no recovery step.
                showDebugToast(reason.message)
            }
            is NetworkWeakException -> {
                showDebugToast(reason.message)
                PlayerController.rebindSurface(reason.currentPosition)
            }
            is DequeueOutputBufferTimeoutException -> {
                PlayerController.rebindSurface(reason.currentPosition)
            }
            is PlayAddrNullException -> {
                showToast(reason.message, reason.toastResId)
            }
        }
    }

    private fun getRedirectUrl(e: PlayerException) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 18301).isSupported) {
            return
        }

        // With no network no fetch is attempted, and the toast falls back to the default
        // play_failed resource.
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            Logger.i("VideoPlayFlow", "network is unavailable")
            showToast(e.message)
            return
        }
        // Passes success and error callbacks that both hold this handler; the error one also
        // carries the original exception.
        urlProvider.fetchPlayUrl(PlayerRedirectHandler(this), RedirectErrorHandler(this, e))
    }

    // region Toast

    fun showToast(message: String?, toastResId: Int = R.string.play_failed) {
        if (PatchProxy.proxy(arrayOf<Any?>(message, Integer.valueOf(toastResId)), this, changeQuickRedirect, false, 18303).isSupported) {
            return
        }
        // Debug builds show the raw message; otherwise toastResId is shown only if
        // PrivacyPolicy.agreed, and nothing appears when neither holds. The message is never used
        // outside debug builds.
        if (DebugFlags.isDebug()) {
            Toast.makeText(GlobalContext.getContext(), message, Toast.LENGTH_SHORT).show()
        } else if (PrivacyPolicy.agreed) {
            // Falls back to the application object when no activity is tracked.
            val context: ContextWrapper = ActivityTracker.getCurrentActivity()
                    ?: AwemeApplication.getApplication()
            ToastUtils.showToast(context, toastResId)
        }
    }

    private fun showDebugToast(message: String?) {

        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 18300).isSupported) {
            return
        }

        if (DebugFlags.isDebug()) {
            Toast.makeText(GlobalContext.getContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
    // endregion
}
