package app.main.core.car.module.service

import com.ss.android.ugc.aweme.profile.api.UserManager

/**
 * The car module's services; the account service signs the user out.
 */
object ServiceLocator {

    @JvmStatic
    val accountService = AccountService()

    class AccountService {
        /** Signs the current user out (a signed-out session does nothing). */
        fun clearViewModelAndLogout() {
            UserManager.inst().logout()
        }
    }
}
