/*
 * Answers every permission request with false, whatever activity or permissions are passed, and
 * never invokes the callback.
 */
package app.bridge.depend

import android.app.Activity
import com.bytedance.ies.android.base.runtime.depend.IPermissionDepend
import com.bytedance.ies.android.base.runtime.depend.IPermissionRequestCallback

class PermissionDependImpl : IPermissionDepend{

    override fun requestPermission(
        activity : Activity,
        callback: IPermissionRequestCallback,
        vararg permissions: String
    ) : Boolean{
        return false
    }
}
