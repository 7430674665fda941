/*
 * Dialog button handler that saves the image at url once storage write permission is available.
 * With the permission already held it calls saveImage straight away. Otherwise it looks up the
 * hosting Activity and asks PermissionManager, saving on grant and showing a no-permission toast
 * on denial. The which argument is never read, so any button of the dialog starts the save.
 */
package app.rifle.bridge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.bytedance.ies.android.rifle.impl.core.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import permission.PermissionCallback
import permission.PermissionManager

internal class SavePermissionListener(val context: Context,
                                      val url: String) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 1371).isSupported) {
            return
        }
        if (PermissionManager.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveImage(context, url)
        } else {
            // Permissions are requested through an Activity, so findActivity unwraps
            // ContextWrapper layers to find one.
            val activity: Activity? = ViewUtils.findActivity(context)
            if (activity != null) {
                PermissionManager.requestPermissions(activity,
                        object : PermissionCallback {
                            // A denial only shows a toast; the save is not tried again.
                            override fun onPermissionsDenied(unGrantedPermissions: Array<out String>) {
                                if (PatchProxy.proxy(arrayOf<Any?>(unGrantedPermissions), this, changeQuickRedirect, false, 1369).isSupported) {
                                    return
                                }
                                ViewUtils.showToastRes(context, R.string.rifle_tips_no_sd_permission)
                            }

                            override fun onPermissionsGranted() {
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1370).isSupported) {
                                    return
                                }
                                saveImage(context, url)
                            }
                        },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                // With no Activity in the context chain no request can be made, so the user sees
                // the same toast as on a denial.
                ViewUtils.showToastRes(context, R.string.rifle_tips_no_sd_permission)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
