/*
 * Handles a setting item click by calling CarplaySettingActivity's static showClearCacheDialog on
 * the given activity, which shows the clear-cache dialog.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

class SettingActivityClickListener(private val activity: CarplaySettingActivity) : SettingItem.SettingClickCallback {
    override fun onSettingItemClick(view: View) {
        CarplaySettingActivity.showClearCacheDialog(activity)
    }
}
