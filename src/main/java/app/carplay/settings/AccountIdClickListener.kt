/*
 * Forwards a click on the account-id setting item to the fragment's dismissDialog, whose body is
 * empty.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

class AccountIdClickListener(private val fragment: AccountSafetyFragment) : SettingItem.SettingClickCallback {
    override fun onSettingItemClick(view: View) {
        fragment.dismissDialog()
    }
}
