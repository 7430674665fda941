/*
 * Callable that sends the birthday parameters as a profile edit for the current user id from
 * UserManager. It returns the UserResponse cast to V.
 */
package app.teen.profile.edit.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.UserResponse
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

/**
 * 已登录时提交生日，更新个人资料
 */
class ProfileUpdateTask<V>(private val birthdayParams: HashMap<String?, String?>?) : Callable<V> {
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun call(): V {
        // call takes no arguments, so PatchProxy gets an empty array; a supported result is
        // returned instead of making the request.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21710)
        if (result.isSupported) {
            return result.result as UserResponse? as V
        }
        // Casting birthdayParams to the non-null HashMap<String, String> throws if the map is
        // null. Generic casts are unchecked, so null keys or values are not rejected here.
        return TeenProfileApi.create()
            .postEditProfile(
                UserManager.inst().getCurUserId(),
                4,
                birthdayParams as HashMap<String, String>
            ).get() as UserResponse? as V
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
