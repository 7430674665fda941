package app.network.usage

import android.content.Context
import android.content.pm.PackageManager
import app.net.ToastUtils
import app.permission2.PermissionRequester.PermissionCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class PhonePermissionCallback : PermissionCallback {

    private val onGranted: () -> Unit
    private val context: Context

    constructor(onGranted: () -> Unit, context: Context) {
        this.onGranted = onGranted
        this.context = context
    }

    override fun onResult(permissions: Array<out String>?, grantResult: IntArray?) {
        if (PatchProxy.proxy(arrayOf(permissions, grantResult), this, changeQuickRedirect, false, 13591).isSupported) {
            return
        }

        // The callback is granted only when at least one permission came back and the first
        // result is granted. Only index 0 of grantResult is checked.
        if ((permissions?.size ?: 0) > 0 && grantResult != null && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke()
        } else {
            // Every other outcome, including null arrays, shows a toast instead of running the
            // callback.
            ToastUtils.showToast(context, R.string.permission_need_read_phone)
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
