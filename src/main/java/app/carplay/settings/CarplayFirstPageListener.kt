/*
 * Starts CarplayContainerActivity from the settings activity, passing 1 under the extra key
 * from_type. The second, third and fourth page listeners differ only by passing 2, 3 or 4.
 */
package app.carplay.settings

import android.content.Intent
import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

class CarplayFirstPageListener(
  private val activity: CarplaySettingActivity
) : SettingItem.SettingClickCallback {
  override fun onSettingItemClick(view: View) {
    val intent = Intent(activity, CarplayContainerActivity::class.java)
    intent.putExtra("from_type", 1)
    activity.startActivity(intent)
  }
}
