/*
 * Continuation for a successful device birthday save. It caches the DeviceTeenResponse in
 * TeenCache, reports a successful age status, clears the loading animation and finishes the
 * activity.
 */
package app.teen.profile.edit.callback

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity
import app.teen.mode.cache.TeenCache
import teen.info.model.DeviceTeenResponse

/**
 * 设备生日保存成功：缓存结果并关闭页面
 */
class DeviceBirthdaySuccessContinuation<TTaskResult, TContinuationResult>(private val activity: TeenProfileEditActivity) : Continuation<TTaskResult, Any> {

    override fun then(task: Task<TTaskResult>): Any? {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 21714).isSupported) {
            return Unit
        }
        // The result is cast to DeviceTeenResponse with no isFaulted check, so this continuation
        // expects a task whose result is that type.
        TeenCache.saveDeviceTeen(task.result as DeviceTeenResponse)
        // A null age is reported as 0; for example, a response without an age gives
        // reportAgeStatus(true, 0).
        activity.reportAgeStatus(true, (task.result as DeviceTeenResponse).age ?: 0)
        activity.loadingAnimView.clearAnimation()
        activity.finish()
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
