/*
 * Forwards a tap on the settings item to the fragment's enterAboutAwe, which adds that page.
 */
package app.carplay.settings

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

class AboutAweClickListener(
  private val fragment: AboutFragment2
) : SettingItem.SettingClickCallback {
  override fun onSettingItemClick(view: View) {
    fragment.enterAboutAwe()
  }
}
