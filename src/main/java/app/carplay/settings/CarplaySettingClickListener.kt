/*
 * Turns a tap on the settings item into a call to the static
 * CarplaySettingActivity.showLogoutDialog, passing the activity this listener was built with.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

class CarplaySettingClickListener(
  private val activity: CarplaySettingActivity
) : SettingItem.SettingClickCallback {
  override fun onSettingItemClick(view: View) {
    CarplaySettingActivity.showLogoutDialog(activity)
  }
}
