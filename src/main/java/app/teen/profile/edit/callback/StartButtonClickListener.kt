/*
 * Handles the start button by running checks in order, where only the first failing check acts. An
 * invalid age shows the missing-age hint, and a missing network shows a toast. When both checks
 * pass, saveProfileInfo starts the save.
 */
package app.teen.profile.edit.callback

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity
import common.ui.toast.ToastUtils
import com.ss.android.common.util.NetworkUtils

/**
 * 开始按钮点击：校验年龄和网络后保存生日
 */
class StartButtonClickListener(private val activity: TeenProfileEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 21703).isSupported) {
            return
        }
        if (!activity.isAgeValid()) {
            // 提示未选择年龄
            activity.showMissAgeInfo(false, false)
            return
        }
        // Network is checked only after age, so a user with no age chosen sees the age hint even
        // while offline.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.fromResource(activity, R.string.teen_network_unavailable).show()
            return
        }
        // 保存数据
        activity.saveProfileInfo()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
