/*
 * Turns user updates and device teen-data updates into age and gender callbacks on a
 * TeenInfoListener. Gender and birthday start from TeenStateManager. The user path compares old
 * and new User, and when the old user is null it compares against these remembered values,
 * updating them whenever it reports a change. The device-data path compares only the old and new
 * responses and never touches the remembered values. In both paths, an age change is detected from
 * the birthday, yet the listener is given the age.
 */
package teen.info.presenter

import app.teen.mode.cache.TeenStateManager
import teen.info.model.DeviceTeenResponse
import teen.info.model.TeenDataListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.User

class TeenInfoPresenter : TeenDataListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Each field calls getGenderAndBirthday separately.
     */
    private var gender: Int? = TeenStateManager.getGenderAndBirthday().first
    private var birthday = TeenStateManager.getGenderAndBirthday().second

    private val listener: TeenInfoListener
    constructor(listener: TeenInfoListener){
        this.listener = listener
    }

    override fun onUserChanged(oldUser: User?, newUser: User) {
        // Updates for a new user who is not a teen produce no callbacks.
        if (PatchProxy.proxy(arrayOf(oldUser, newUser), this, changeQuickRedirect, false, 21611).isSupported || !newUser.isTeenUser) {
            return
        }
        if (isUserAgeChanged(oldUser, newUser)) {
            listener.onAgeChanged(newUser.age)
        }
        if (isUserGenderChanged(oldUser, newUser)) {
            listener.onGenderChanged(newUser.gender)
        }
    }

    override fun onDataChanged(oldData: DeviceTeenResponse?, newData: DeviceTeenResponse) {
        if (PatchProxy.proxy(arrayOf(oldData, newData), this, changeQuickRedirect, false, 21614).isSupported) {
            return
        }
        if (isDataAgeChanged(oldData, newData)) {
            // A null age or gender is skipped, so a detected change can still produce no callback.
            newData.age?.let { listener.onAgeChanged(it) }
        }
        if (isDataGenderChanged(oldData, newData)) {
            newData.gender?.let { listener.onGenderChanged(it) }
        }
    }

    // Also remembers the new birthday when a change is detected.
    private fun isUserAgeChanged(oldUser: User?, newUser: User): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(oldUser, newUser), this, changeQuickRedirect, false, 21612)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // For a first user, compare against the remembered birthday; a null birthday is stored as
        // "".
        if (oldUser == null && newUser.birthday != birthday) {
            birthday = newUser.birthday ?: ""
            return true
        }
        // With an old user present, equal birthdays mean no change, even if they differ from the
        // remembered value.
        if (oldUser == null || oldUser.birthday == newUser.birthday) {
            return false
        }
        birthday = newUser.birthday
        return true
    }

    // Also remembers the new gender when a change is detected.
    private fun isUserGenderChanged(oldUser: User?, newUser: User): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(oldUser, newUser), this, changeQuickRedirect, false, 21608)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Example: remembered gender 1, first user with gender 2, so 2 is stored and true is
        // returned.
        if (oldUser == null && newUser.gender != gender) {
            gender = newUser.gender
            return true
        }
        if (oldUser != null && oldUser.gender != newUser.gender) {
            gender = newUser.gender
            return true
        }
        return false
    }

    private fun isDataAgeChanged(oldData: DeviceTeenResponse?, newData: DeviceTeenResponse): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(oldData, newData), this, changeQuickRedirect, false, 21613)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A first response counts as an age change only if its birthday is non-empty; for example,
        // a null old response with birthday "" gives false.
        if (oldData == null && !newData.birthday.isNullOrEmpty()) {
            return true
        }
        return oldData != null && oldData.birthday != newData.birthday
    }

    private fun isDataGenderChanged(oldData: DeviceTeenResponse?, newData: DeviceTeenResponse): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(oldData, newData), this, changeQuickRedirect, false, 21610)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A first response whose gender is null also passes this test because null != 0, but the
        // let in onDataChanged then skips the callback.
        if (oldData == null && newData.gender != 0) {
            return true
        }
        return oldData != null && oldData.gender != newData.gender
    }
}
