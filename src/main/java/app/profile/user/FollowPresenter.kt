/*
 * Handles the outcome of a follow or unfollow request that FollowStatusModel runs. The model
 * stores targetUid and followAction here when a request starts. onSuccess pushes the returned
 * status into user, model, c.b(), FollowStatusRepository and a follow-status event, then reports
 * success to QrLoginMonitor. onFailure chooses a message by followAction. It then either hands the
 * error to model with a retry of the recorded arguments, or shows a tip and reports the exception.
 */
package app.profile.user

import app.analytics.event2.BaseRequest
import app.carplay.profile.TeenProfileActionListener
import app.concurrent.ActivityTracker
import app.follow.block.FollowStatusRepository
import app.login.result.impl.UserInfo
import app.shell.core.module.base.util.report.error.ErrorReporter
import app.qrlogin.monitor.QrLoginMonitor
import app.task.error.ErrorCodeChecker
import app.task2.ArgRecordingTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import m.b.a.c
import org.json.JSONException
import org.json.JSONObject

class FollowPresenter : ArgRecordingTask<BaseRequest<FollowStatus?>, TeenProfileActionListener>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by FollowStatusModel.sendRequest from the first argument; it stays null when that
     * argument is not a String.
     */
    var targetUid: String? = null
    /**
     * In onFailure, 0 means unfollow and 1 means follow; the value is set from the second argument
     * of each request.
     */
    var followAction: Int = 0
    /**
     * Optional. When it is null, onSuccess passes follower status 0 and skips the follow-status
     * event.
     */
    var user: User? = null

    init {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12833).isSupported) {
            attach(FollowStatusModel(this))
        }
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12832).isSupported) {
            return
        }
        // Nothing happens unless both the request data and model are present.
        val followStatus = if (request != null) request!!.data else null
        if (followStatus != null && model != null) {
            if (user != null) {
                user!!.followStatus = followStatus.getFollowStatus()
            }
            this.model!!.onProgress(followStatus.getFollowStatus(), if (user != null) user!!.followerStatus else 0)
            c.b().j(followStatus)

            FollowStatusRepository.getInstance().getStatusRequest(followStatus.getUserId()).i(followStatus)

            val uid = if (user != null) user!!.uid else null

            if (uid != null) {
                notifyH5FollowCallback(uid, followStatus.getFollowStatus())
            }

            // Status 0 counts as an unfollow and 1, 2 or 4 as a follow; any other value reports
            // nothing.
            when (followStatus.getFollowStatus()) {
                0 -> QrLoginMonitor.reportServiceResult("monitor_unfollow_user_v2", "success")
                1, 2, 4 -> QrLoginMonitor.reportServiceResult("monitor_follow_user_v2", "success")
            }
        }
    }

    override fun onFailure(e: Exception) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 12834).isSupported) {
            return
        }

        if (model != null) {
            val isFollowRequest: Boolean
            val errorMsgId: Int

            // Any followAction other than 0 or 1 returns without showing or reporting the error.
            when (followAction) {
                0 -> {
                    isFollowRequest = false
                    errorMsgId = R.string.unfollow_request_failed
                }
                1 -> {
                    isFollowRequest = true
                    errorMsgId = R.string.follow_failed
                }
                else -> return
            }

            // Errors flagged by ErrorCodeChecker go to model with two callbacks. One restarts the
            // request with the recorded argList, and the other shows the error tip. This branch
            // reports nothing to QrLoginMonitor.
            if (ErrorCodeChecker.isTargetError(e)) {
                model!!.handleError(e, object : () -> Unit {
                    override fun invoke() {
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12830).isSupported) {
                            return
                        }
                        this@FollowPresenter.startRequest(*argList.toTypedArray())
                    }
                }, object : () -> Unit {
                    override fun invoke() {
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12831).isSupported) {
                            return
                        }
                        ErrorReporter.reportWithTip(ActivityTracker.getCurrentActivity(), e, errorMsgId)
                    }
                })
            } else {
                ErrorReporter.reportWithTip(ActivityTracker.getCurrentActivity(), e, errorMsgId)
                if (isFollowRequest) {
                    QrLoginMonitor.reportServiceException("monitor_follow_user_v2", "fail", e)
                } else {
                    QrLoginMonitor.reportServiceException("monitor_unfollow_user_v2", "fail", e)
                }
            }
        }
    }

    /**
     * Builds a payload with code 1, user_id and follow_status, wraps it in a UserInfo named
     * userFollowStatusChange and passes it to c.b().g. A JSONException is only printed, so the
     * event is then not passed on.
     */
    private fun notifyH5FollowCallback(uid: String, status: Int) {
        if (PatchProxy.proxy(arrayOf(uid, status), this, changeQuickRedirect, false, 12835).isSupported) {
            return
        }
        try {
            val params = JSONObject()
            params.put("code", 1)
            params.put("user_id", uid)
            params.put("follow_status", status)
            c.b().g(UserInfo("userFollowStatusChange", params))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
