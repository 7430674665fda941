/*
 * Opens CarplayContainerActivity from the settings activity when its setting item is clicked,
 * putting from_type 5 into the intent extras; the listeners for 6 and 8 differ only in that value.
 */
package app.carplay.settings

import android.content.Intent
import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

/**
 * 容器启动控制器
 */
class ContainerLaunchListener5(private val activity: CarplaySettingActivity) : SettingItem.SettingClickCallback {
    override fun onSettingItemClick(view: View) {
        activity.startActivity(Intent(activity, CarplayContainerActivity::class.java).apply {
            putExtra("from_type", 5)
        })
    }
}
