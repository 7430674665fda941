package teen.info.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.profile.api.UserManager

/**
 * Writes a saved teen profile edit into the signed-in user, so the age and birthday that the teen
 * state reads change at once.
 */
object TeenInfoSingleton {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun changeAge(age: Int) {
        UserManager.inst().curUser?.age = age
    }

    @JvmStatic
    fun changeBirthday(birthday: String?) {
        UserManager.inst().curUser?.birthday = birthday
    }
}
