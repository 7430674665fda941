/*
 * Continuation run after a successful logged-in profile update. It reads the user from the
 * UserResponse and writes the age and birthday into TeenInfoSingleton. It then clears the loading
 * animation, reports a successful age status with the user's age and finishes the activity.
 */
package app.teen.profile.edit.callback

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.UserResponse
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity
import teen.info.presenter.TeenInfoSingleton

/**
 * 个人资料保存成功：同步本地用户数据并关闭页面
 */
class ProfileSaveSuccessContinuation<TTaskResult, TContinuationResult>(private val activity: TeenProfileEditActivity) : Continuation<TTaskResult, Any> {
    override fun then(task: Task<TTaskResult>): Any? {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 21711).isSupported) {
            return Unit
        }
        // The result is cast to UserResponse, the same type ProfileUpdateTask returns, with no
        // isFaulted check.
        val user = (task.getResult() as UserResponse).getUser()
        // 有登录状态，更新本地个人数据
        TeenInfoSingleton.changeAge(user.getAge())
        TeenInfoSingleton.changeBirthday(user.getBirthday())
        // The age is stored before it is reported, so TeenInfoSingleton already holds the new
        // value when reportAgeStatus runs.
        activity.loadingAnimView.clearAnimation()
        activity.reportAgeStatus(true, user.getAge())
        // 完善年龄成功，退出该页面
        activity.finish()
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
