/*
 * Routes a click on the bind-mobile setting item to the fragment's onBindMobileClick, whose body
 * is empty.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

class BindMobileClickListener(private val fragment: AccountSafetyFragment) :
        SettingItem.SettingClickCallback {
    override fun onSettingItemClick(view: View) {
        fragment.onBindMobileClick()
    }
}
