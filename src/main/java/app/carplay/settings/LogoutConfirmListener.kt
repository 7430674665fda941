/*
 * Handles the confirm button of the logout dialog on the CarPlay settings activity. With no
 * network it shows a toast and returns without touching the session. Otherwise it logs the confirm
 * event and clears account data. It adds the listener before calling logout() so the listener is
 * in place first, and then it dismisses the activity's dialog and drops its reference.
 */
package app.carplay.settings

import android.content.DialogInterface
import app.log.LogUtils
import app.net.ToastUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import garrenex.session.listener.GarrenexSessionManager

/**
 * "退出登录"二次确认弹窗的"确认"按钮回调。
 */
public class LogoutConfirmListener(private val activity: CarplaySettingActivity) : DialogInterface.OnClickListener {

    public override fun onClick(dialog: DialogInterface?, which: Int) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, R.string.network_unavailable)
            return
        }
        LogUtils.logEvent(activity, "log_out_popup", "confirm")
        GarrenexSessionManager.getInstance().clearAccountData(activity)
        // The activity hears the logout's end and finishes it, as a car page's confirm button has its page do.
        GarrenexSessionManager.getInstance().addAccountListener(activity)
        GarrenexSessionManager.getInstance().logout()
        activity.logoutDialog?.dismiss()
        activity.logoutDialog = null
    }
}
