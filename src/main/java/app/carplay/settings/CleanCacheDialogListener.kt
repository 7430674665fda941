/*
 * Dialog button handler that clears the video cache through CacheCleaner, then updates the
 * settings activity's clean-cache row and shows a success toast.
 */
package app.carplay.settings

import android.content.DialogInterface
import app.net.ToastUtils
import app.player.video.cache.CacheCleaner
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

class CleanCacheDialogListener(val activity: CarplaySettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        CacheCleaner.clear()
        // Writes a fixed zero reading rather than measuring the cache again after clear().
        activity.findViewById<SettingItem>(R.id.si_car_play_clean_cache).setRightTxt("0.00MB")
        ToastUtils.show(activity, R.string.clean_cache_success)
    }

}
