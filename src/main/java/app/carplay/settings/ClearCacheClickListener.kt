/*
 * Forwards a settings-item tap to AboutFragment2.clearCache, which shows the confirm dialog.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

class ClearCacheClickListener(
  private val fragment: AboutFragment2
) : SettingItem.SettingClickCallback {
  override fun onSettingItemClick(view: View) {
    fragment.clearCache()
  }
}
