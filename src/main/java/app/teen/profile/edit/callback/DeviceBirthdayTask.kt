/*
 * Callable that posts the birthday string for the device through TeenProfileApi and returns the
 * response as V.
 */
package app.teen.profile.edit.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import teen.info.model.DeviceTeenResponse
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

/**
 * 未登录时按设备提交生日
 */
class DeviceBirthdayTask<V>(private val birthday: String) : Callable<V> {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun call(): V {
        // The argument array is empty because call takes no parameters; a supported result
        // supplies the return value instead of the request.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21713)
        if (result.isSupported) {
            return result.result as DeviceTeenResponse? as V
        }
        // The value from get() is cast to DeviceTeenResponse and then to V; the declared
        // exceptions propagate to the caller.
        return TeenProfileApi.create()
            .postDeviceTeenBirthday(birthday)
            .get() as DeviceTeenResponse? as V
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
