/*
 * Continuation that resets the edit activity's saving state when the device birthday task fails.
 * then acts only on a faulted task. It reports a failed age status with age -1, stops and hides
 * the loading animation, and shows the start button text again. It then toasts the error string
 * and hides the cover frame. A task that is not faulted passes through unchanged, and both paths
 * return Unit.
 */
package app.teen.profile.edit.callback

import android.view.View
import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity
import common.ui.toast.ToastUtils

/**
 * 保存失败时恢复按钮状态并提示
 */
class DeviceBirthdayErrorContinuation<TTaskResult, TContinuationResult>(private val activity: TeenProfileEditActivity) : Continuation<TTaskResult, Any> {

    override fun then(task: Task<TTaskResult>): Any? {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 21715).isSupported) {
            return Unit
        }
        if (task.isFaulted()) {
            activity.reportAgeStatus(false, -1)
            activity.loadingAnimView.clearAnimation()
            activity.loadingAnimView.setVisibility(View.GONE)
            activity.getStartButtonText().setVisibility(View.VISIBLE)
            ToastUtils.fromText(GlobalContext.getContext(), activity.resources.getString(R.string.teen_profile_popup_error_toast)).show()
            activity.coverFrame.setVisibility(View.GONE)
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
