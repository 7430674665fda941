/*
 * Shows a login QR code, polls its scan status and drives a fading status overlay until the login
 * is confirmed. startStatusCheck or a later resume calls resetQrCode, which posts a fetch;
 * onQrCodeLoaded shows the image and schedules the polling task one second out. Each poll result
 * goes through onStatusSuccess into handleStatusSuccess, which updates the overlay from the change
 * between the previous and current status and reschedules polling except on confirmation or reset.
 * The flags hasCancelled and isConfirmed are shared by every callback and make late results after
 * pause, detach or confirmation do nothing.
 */
package com.ss.android.ugc.aweme.carplay.account.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.common.utility.Logger
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import app.flavor.ServiceLocator
import app.launch.DebugHooks
import app.guide.ClickEventLogger
import app.guide.LoginHelper
import app.startup.tasks.PassportTask
import app.qrlogin.QrLoginCallback
import app.qrlogin.QrLoginPresenter
import app.qrlogin.QrLoginView
import app.qrlogin.monitor.QrLoginMonitor
import app.view.anim.ViewAnimUtils
import app.search.intermediate.ui.LazyFactory.createLazy
import d.s.a.executor.MainExecutor
import app.net.ToastUtils
import app.callback.launchWithCallbacks
import app.mvp.BasePresenter
import app.mvp.view.BaseComponent
import app.concurrent.AsyncTasks
import app.login.guide2.JumpToMainLambda
import app.login.guide2.LoginInfoRequest
import app.login.guide2.LoginSuccessContinuation
import app.login.guide2.QueryUserFailureHandler
import app.login.guide2.RetryTextProvider
import app.login.guide2.StatusViewProvider
import app.login.guide2.UserInfoTaskProvider
import app.login.guide2.UserQueryLambda
import bolts.Task
import sdk.account.qrcode.QrCodeInfo
import sdk.account.qrcode.QrCodeStatus
import java.util.HashMap

private const val LOGIN_LOG_TAG = "LoginLog"

class QRCodeViewComponent(context: Context, attrs: AttributeSet?)
    : BaseComponent(context, attrs, 0), QrLoginView, DefaultLifecycleObserver {

    /**
     * Inflated with attachToRoot set to true, so inflate returns this component itself rather than
     * the layout's top view.
     */
    private val rootView: View

    /**
     * Polling stops before the observer is removed; the cast assumes the owner's lifecycle is a
     * LifecycleRegistry and throws otherwise.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cancelStatusCheck()
        (owner.lifecycle as LifecycleRegistry).removeObserver(this)
    }

    /**
     * Gets each loader and status event after this component has handled it, unless the event was
     * dropped as cancelled or confirmed.
     */
    var qrCodeCallback: QrLoginView? = null
    var qrCodeLoginSuccessListener: QrLoginCallback? = null
    /**
     * Set by showQrCode from each loaded or reissued code and cleared to an empty string by
     * resetQrCode.
     */
    var token: String = ""
    private var statusAnimator: AnimatorSet? = null
    /**
     * Becomes true on a "confirmed" status; from then on onStatusSuccess and onError return at
     * once until resetQrCode clears it.
     */
    private var isConfirmed = false
    /**
     * Set by cancelStatusCheck and cleared only by startStatusCheck, so a fetch that finishes
     * after a pause or detach is not shown.
     */
    private var hasCancelled = false
    /**
     * Only handleStatusSuccess writes this, so the last status survives resetQrCode and is
     * compared with the next poll result.
     */
    private var qrStatus: String = "new"

    /**
     * Created on first lookup and filled only with views that were found.
     */
    private var viewCache: HashMap<Int, View>? = null

    init {
        ServiceLocator.register(AwemeApplication.getInstance().frescoInitComponent)

        rootView = LayoutInflater.from(context).inflate(R.layout.view_login_qr_code, this,
            true)
    }

    // Polls the login status of the QR code currently shown
    private val mCheckTask by createLazy(UserInfoTaskProvider(this))

    private val mStatusView by createLazy(StatusViewProvider(this, context))

    private val retryView by createLazy(RetryTextProvider(this))

    /**
     * Sets the flag before cancelling so that a result arriving after the cancel is still dropped
     * by the callbacks.
     */
    fun cancelStatusCheck() {
        hasCancelled = true
        MainExecutor.cancel(mCheckTask)
    }

    /**
     * Counts new-to-scanned changes; the running value goes to both the submit and the success log
     * events.
     */
    private var submitCount = 0
    /**
     * The first onResume does nothing, since startStatusCheck is expected to have started polling;
     * each later resume restarts it.
     */
    private var firstResume = true

    /**
     * Ends any running overlay animation before asking for a new code, so its final alpha values
     * are set first.
     */
    fun resetQrCode() {
        token = ""
        isConfirmed = false

        statusAnimator?.end()

        refreshAttempt()

    }

    private fun refreshAttempt() {
        // A true result posts a new fetch; false, or a missing status view, shows the retry
        // overlay and reports a network_unavailable stage error instead.
        if (mStatusView?.g(true) == true) {
            Logger.i(LOGIN_LOG_TAG, "fetching new Qrcode")
            post(LoginInfoRequest(this))
        } else {
            Logger.i(LOGIN_LOG_TAG, "qrcode no need refresh")
            updateStatusView(true, null, messageHiddenMode = true)
            QrLoginMonitor.reportStageError(QrCodeAction.FETCH_QR_CODE, "fail", "network_unavailable")
        }
    }

    fun showQrCode(qrImage: String, token: String) {
        this.token = token

        // The QR image arrives as base64-encoded GIF data
        val imageUri = Uri.parse("data:image/gif;base64,$qrImage")
        // The view and the icon rectangle below are looked up as nullable, so a layout without
        // them skips those steps.
        val qrCodeView = findCachedView(R.id.qr_code_view) as SimpleDraweeView?
        qrCodeView?.setImageURI(imageUri)

        (findCachedView(R.id.login_douyin_icon_rectangle) as ImageView?)?.let {
            ViewAnimUtils.setVisible(it, true)
        }

        // Hides the overlay views directly with no fade, so a new code is never covered by an old
        // status.
        hideAllStatusViews()
    }

    private fun hideAllStatusViews() {
        findCachedView(R.id.login_status_cover)?.let { ViewAnimUtils.setVisible(it, false) }
        (findCachedView(R.id.login_status_success_icon) as ImageView?)?.let { ViewAnimUtils.setVisible(it, false) }
        (findCachedView(R.id.login_status_success_text) as TextView?)?.let { ViewAnimUtils.setVisible(it, false) }
        (findCachedView(R.id.login_status_retry_icon) as ImageView?)?.let { ViewAnimUtils.setVisible(it, false) }
        (findCachedView(R.id.login_status_retry_text) as TextView?)?.let { ViewAnimUtils.setVisible(it, false) }
    }

    /**
     * A null owner skips observing, so pause and resume will not stop or restart polling for that
     * caller.
     */
    fun startStatusCheck(owner: LifecycleOwner?) {
        Logger.d(LOGIN_LOG_TAG, "start qr code check loop")
        hasCancelled = false
        owner?.lifecycle?.addObserver(this)

        ServiceLocator.register(PassportTask.getInstance())
        // Clears the token and confirmation and starts a fetch; the status check is scheduled only
        // once the code arrives.
        resetQrCode()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LoginHelper.isQrCodeViewAttached = true
        ClickEventLogger.logShowLoginMethod("qr")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LoginHelper.isQrCodeViewAttached = false
        // Polling must not keep running for a view that is off screen.
        cancelStatusCheck()
        DebugHooks.prepare()

    }


    /**
     * Example: on start, then pause, then resume, the first resume is skipped, the pause cancels,
     * and the second resume calls startStatusCheck again.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!firstResume) {
            startStatusCheck(owner)
        }
        firstResume = false
    }

    override fun onPause(owner: LifecycleOwner) {
        cancelStatusCheck()
    }

    override fun createPresenter(): BasePresenter<*> {
        return QrLoginPresenter()
    }

    override fun onQrCodeLoaded(data: QrCodeInfo?) {
        // A null payload shows the retry overlay and is not passed to qrCodeCallback.
        if (data == null) {
            Logger.i(LOGIN_LOG_TAG, "onGetQrCodeSuccess data == null")
            updateStatusView(true, null, true)
            return
        }

        if (hasCancelled) {
            return
        }

        Logger.i(LOGIN_LOG_TAG, "onGetQrCodeSuccess")

        // The code is shown before the check is scheduled, so the first poll runs one second after
        // the image appears.
        mStatusView?.a()
        showQrCode(data.qrCode, data.token)
        scheduleStatusCheck()
        qrCodeCallback?.onQrCodeLoaded(data)
    }

    override fun onQrCodeFailed() {
        // The retry overlay is shown even when cancelled; only the callback forwarding is skipped.
        updateStatusView(true, null, true)


        if (hasCancelled) {
            return
        }

        qrCodeCallback?.onQrCodeFailed()
    }

    override fun onStatusSuccess(data: QrCodeStatus) {
        Logger.i(LOGIN_LOG_TAG, "checkQrCodeStatus, isConfirmed: $isConfirmed, hasCancelled $hasCancelled")

        if (isConfirmed || hasCancelled) {
            return
        }

        qrCodeCallback?.onStatusSuccess(data)

        handleStatusSuccess(data)
    }

    /**
     * Cancels the same Runnable before posting it 1000 ms later, so repeated calls reuse one
     * pending check.
     */
    fun scheduleStatusCheck() {
        val task: Runnable = mCheckTask
        MainExecutor.cancel(task)
        MainExecutor.postDelayed(task, 1000)
    }

    override fun onError(e: Throwable) {
        Logger.i(LOGIN_LOG_TAG, "checkQrCodeStatus, isConfirmed: $isConfirmed, hasCancelled $hasCancelled")

        if (isConfirmed || hasCancelled) {
            return
        }

        Logger.i(LOGIN_LOG_TAG, "Qr code scan status check error")
        // Polling is not rescheduled here; the loop resumes only through a new fetch or a restart.
        updateStatusView(true, null, true)

        qrCodeCallback?.onError(e)
    }

    private fun handleStatusSuccess(qrCodeStatus: QrCodeStatus) {

        var postponeRestart = false

        val previousStatus = qrStatus
        val uid = qrCodeStatus.userId.toString()
        // A null status counts as "new", so polling goes on.
        qrStatus = qrCodeStatus.status ?: "new"
        // Example: previous "new", poll says "scanned": the scanned text fades in, submitCount
        // goes from 0 to 1 and a poll is set one second out; then "confirmed": isConfirmed is set,
        // success is logged with count 1, the success text shows and polling stops.
        when (qrStatus) {

            "confirmed" -> {
                Logger.d(LOGIN_LOG_TAG, "qrcode scan confirmed")
                isConfirmed = true
                Logger.i(LOGIN_LOG_TAG, "qr code scan confirmed, login success")
                ClickEventLogger.logLoginSuccess("qr", uid, submitCount)

                onLoginConfirmed()
            }
            "new" -> {
                Logger.d(LOGIN_LOG_TAG, "qrcode not scan yet")
                postponeRestart = true
            }
            "scanned" -> {
                Logger.d(LOGIN_LOG_TAG, "qrcode already scanned")
                postponeRestart = true
            }
            "expired", "refused" -> {
                Logger.d(LOGIN_LOG_TAG, "qrcode expired or refused")
                ToastUtils.show(context, context.getString(R.string.login_qrcode_expired_or_refused))

                // The status payload carries a fresh code and token, which replace the shown one
                // without a separate fetch.
                showQrCode(qrCodeStatus.qrCode, qrCodeStatus.token)

                postponeRestart = true
            }
            else -> {
                Logger.d(LOGIN_LOG_TAG, "qrcode reset")
                // Any unknown status fetches a new code and returns early, skipping the overlay
                // changes and the reschedule.
                resetQrCode()
                return
            }
        }


        // Overlay changes depend only on the move from the previous status; for example "new" to
        // "expired" shows just the toast and the new code.
        if (previousStatus == "new" && qrStatus == "scanned") {
            updateStatusView(true, resources.getString(R.string.login_status_scanned))
            ClickEventLogger.logLoginSubmit("qr", uid, ++submitCount)
        } else if (previousStatus == "scanned") {
            when (qrStatus) {
                "confirmed" -> {
                    val successIcon = resources.getString(R.string.login_status_success)
                    updateStatusView(true, successIcon)
                }
                "refused" -> {
                    updateStatusView(false, null)
                }
                "expired" -> {
                    updateStatusView(false, null)
                }
            }
        }

        // Only "confirmed" and the reset branch leave polling stopped.
        if (postponeRestart) {
            scheduleStatusCheck()
        }
    }

    private fun onLoginConfirmed() {
        launchWithCallbacks(this, {}, { fetchUserInfo() }, {})
    }

    private fun fetchUserInfo() {
        // The background thread blocks on get() until the query finishes, then the continuation
        // runs on the UI thread.
        Task.callInBackground<Void> { AsyncTasks.doAsync(this, QueryUserFailureHandler, JumpToMainLambda(this), UserQueryLambda).get(); null }
            .continueWith(LoginSuccessContinuation(this), Task.UI_THREAD_EXECUTOR, null)
    }

    // Fades the status overlay in or out; messageHiddenMode shows the retry icon and text
    // instead of the success ones
    fun updateStatusView(appear: Boolean, message: String?, messageHiddenMode: Boolean = false) {

        // The retry icon and text replace the success ones, and the message argument is ignored.
        val isMessageHidden = messageHiddenMode
        // The cover and both icon views are cast as non-null, so the layout must contain them.
        val cover = findCachedView(R.id.login_status_cover) as View
        val statusIcon = findCachedView(if (isMessageHidden) { R.id.login_status_retry_icon }
        else { R.id.login_status_success_icon }) as ImageView

        val statusText: TextView = if (isMessageHidden) {
            retryView
        } else {
            findCachedView(R.id.login_status_success_text) as TextView
        }

        if (appear) {
            cover.alpha = 0f
            cover.visibility = View.VISIBLE

            if (isMessageHidden) {

                val statusSuccessIcon = findCachedView(R.id.login_status_success_icon) as ImageView
                statusSuccessIcon.visibility = View.GONE

                val statusSuccessText = findCachedView(R.id.login_status_success_text) as TextView
                statusSuccessText.visibility = View.GONE
            } else {
                // A null message leaves the success text as it was.
                message?.let {
                    statusText.text = it
                }
            }

            statusIcon.alpha = 0f
            statusIcon.visibility = View.VISIBLE

            statusText.alpha = 0f
            statusText.visibility = View.VISIBLE

            (findCachedView(R.id.login_douyin_icon_rectangle) as ImageView?)?.let {
                it.alpha = 1f
                it.visibility = View.VISIBLE
            }
        }

        // The cover, icon and text fade from 0 to 1 on appear and from 1 to 0 on disappear, over
        // 300 ms with a linear curve.
        val statusCoverAnimator = ObjectAnimator.ofFloat(cover, "alpha", if (appear) 0f else 1f, if (appear) 1f else 0f)
        val statusIconAnimator = ObjectAnimator.ofFloat(statusIcon, "alpha", if (appear) 0f else 1f, if (appear) 1f else 0f)
        val statusTextAnimator = ObjectAnimator.ofFloat(statusText, "alpha", if (appear) 0f else 1f, if (appear) 1f else 0f)

        // The icon rectangle runs the other way, so the overlay and the rectangle cross-fade.
        val qrCodeAnimator = ObjectAnimator.ofFloat(findCachedView(R.id.login_douyin_icon_rectangle) as ImageView?, "alpha", if (appear) 1f else 0f, if (appear) 0f else 1f)

        // Listeners are removed before end() so that an older fade-out's end handler cannot hide
        // views this call is showing.
        statusAnimator?.removeAllListeners()
        statusAnimator?.end()
        statusAnimator = AnimatorSet().apply {
            duration = 300
            interpolator = LinearInterpolator()
            if (!appear) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Views are set GONE only after the fade-out has played, and the rectangle
                        // is left visible at full alpha.
                        cover.visibility = View.GONE
                        statusIcon.visibility = View.GONE
                        statusText.visibility = View.GONE
                        (findCachedView(R.id.login_douyin_icon_rectangle) as ImageView?)?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                })
            }
            this.playTogether(statusCoverAnimator, statusIconAnimator, statusTextAnimator, qrCodeAnimator)
        }
        statusAnimator?.start()
    }

    fun setHierarchy (customHierarchy: GenericDraweeHierarchy){
        val image = findCachedView(R.id.qr_code_view) as SimpleDraweeView?
        image?.hierarchy = customHierarchy
    }

    /**
     * Views that are not found are not cached, so each later call for them searches the hierarchy
     * again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.get(id) ?: findViewById<View>(id)?.also {
            viewCache!![id] = it
        }
    }

    /**
     * Returns the value from inflate, which is this component, because the layout was attached to
     * it.
     */
    fun getView(): View {
        return rootView
    }

    /**
     * Only FETCH_QR_CODE is used here, as the stage name in the monitor error report.
     */
    enum class QrCodeAction {
        FETCH_QR_CODE, POLLING, FETCH_USER_INFO
    }

}
